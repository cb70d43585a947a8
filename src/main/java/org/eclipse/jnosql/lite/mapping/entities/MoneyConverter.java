package org.eclipse.jnosql.lite.mapping.entities;

import jakarta.nosql.AttributeConverter;

import java.math.BigDecimal;

/**
 * Converts Money to one String column, the currency and the value separated by a space
 * (for example "USD 10.50"), and back. null stays null.
 */
public class MoneyConverter implements AttributeConverter<Money, String> {

    @Override
    public String convertToDatabaseColumn(Money attribute) {
        if (attribute == null) {
            return null;
        }
        return attribute.getCurrency() + " " + attribute.getValue().toPlainString();
    }

    @Override
    public Money convertToEntityAttribute(String dbData) {
        if (dbData == null) {
            return null;
        }
        String[] values = dbData.split(" ");
        return new Money(values[0], new BigDecimal(values[1]));
    }
}
