package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.Column;
import jakarta.nosql.Embeddable;

/**
 * A contact embedded in an AppointmentBook: its type, a name stored in the column "contact_name"
 * and the contact information.
 */
@Embeddable
public class Contact {

    @Column
    private ContactType type;

    @Column("contact_name")
    private String name;

    @Column
    private String information;

    public ContactType getType() {
        return type;
    }

    public void setType(ContactType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
