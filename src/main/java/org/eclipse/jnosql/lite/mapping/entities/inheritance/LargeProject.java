/*
 * Project subclass that adds a BigDecimal budget column to the name id it inherits from Project.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import jakarta.nosql.Column;
import jakarta.nosql.DiscriminatorValue;
import jakarta.nosql.Entity;

import java.math.BigDecimal;

/**
 * A Project with a budget, with discriminator value "Large".
 */
@Entity
@DiscriminatorValue("Large")
public class LargeProject extends Project {

    /**
     * BigDecimal keeps the exact decimal amount instead of a binary floating-point approximation.
     */
    @Column
    private BigDecimal budget;

    public BigDecimal getBudget() {
        return budget;
    }

    public void setBudget(BigDecimal budget) {
        this.budget = budget;
    }
}
