package org.eclipse.jnosql.mapping.timeseries;

import jakarta.nosql.Entity;
import jakarta.nosql.Id;

import java.time.LocalDate;

/**
 * A reading identified by a day, a temporal id that fixes no instant.
 */
@Entity
public class DailyReading {

    @Id
    private LocalDate id;

    public LocalDate getId() {
        return id;
    }

    public void setId(LocalDate id) {
        this.id = id;
    }
}
