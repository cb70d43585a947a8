/*
 * Describes Reading to the lite mapping layer by hand: one list of the id, sensor and value field
 * metadata backs every lookup, and newInstance yields an empty Reading whose state those fields
 * then read and write. Java names resolve through fieldMapping, column names through
 * fieldsGroupByName.
 */
package org.eclipse.jnosql.mapping.timeseries;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jnosql.lite.mapping.metadata.DefaultConstructorMetadata;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntityMetadata;
import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldParameterMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

/**
 * Metadata for Reading: an Instant id, a sensor and a value, built through the no-argument
 * constructor.
 */
public final class ReadingEntityMetaData implements LiteEntityMetadata {

    /**
     * The order id, sensor, value fixes the order of fields() and fieldsName(); id() takes the
     * first field flagged as id, which is the first element.
     */
    private final List<FieldMetadata> fields = List.of(new ReadingIdFieldMetaData(),
            new ReadingSensorFieldMetaData(), new ReadingValueFieldMetaData());

    @Override
    public String name() {
        return "Reading";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.mapping.timeseries.Reading";
    }

    @Override
    public String simpleName() {
        return "Reading";
    }

    @Override
    public <T> T newInstance() {
        // Unchecked cast: a T other than Reading fails with ClassCastException where the caller
        // assigns the result.
        return (T) new Reading();
    }

    @Override
    public ConstructorMetadata constructor() {
        return DefaultConstructorMetadata.EMPTY;
    }

    @Override
    public Class<?> type() {
        return Reading.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        return fields;
    }

    @Override
    public List<String> fieldsName() {
        // Java names, ["id", "sensor", "value"], not column names.
        return fields.stream().map(FieldMetadata::fieldName).toList();
    }

    @Override
    public String columnField(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // E.g. "id" gives "_id" and "value" gives "value"; an unknown name comes back unchanged,
        // and null throws NullPointerException.
        return fieldMapping(javaField).map(FieldParameterMetadata::name).orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // Matches on the Java name, so "_id" finds nothing.
        return fields.stream().filter(f -> javaField.equals(f.fieldName())).findFirst();
    }

    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Keys "_id", "sensor" and "value"; toMap throws IllegalStateException if two fields ever
        // share a column name.
        return fields.stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        return fields.stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        return true;
    }

    @Override
    public boolean isInheritance() {
        return false;
    }

    @Override
    public boolean isEntity() {
        return true;
    }

    @Override
    public Optional<InheritanceMetadata> inheritance() {
        return Optional.empty();
    }
}
