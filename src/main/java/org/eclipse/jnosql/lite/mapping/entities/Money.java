package org.eclipse.jnosql.lite.mapping.entities;

import java.math.BigDecimal;

/**
 * An amount of money in a currency, the type of Worker.salary.
 */
public final class Money {

    private final String currency;

    private final BigDecimal value;

    public Money(String currency, BigDecimal value) {
        this.currency = currency;
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getValue() {
        return value;
    }
}
