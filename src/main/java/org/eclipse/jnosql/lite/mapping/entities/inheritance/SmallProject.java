/*
 * Project subclass that adds an investor column to the name id it inherits from Project.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.DiscriminatorValue;
import jakarta.nosql.Entity;

/**
 * A Project with an investor, with discriminator value "Small".
 */
@Entity
@DiscriminatorValue("Small")
public class SmallProject extends Project {

    @Column
    private String investor;

    public String getInvestor() {
        return investor;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }
}
