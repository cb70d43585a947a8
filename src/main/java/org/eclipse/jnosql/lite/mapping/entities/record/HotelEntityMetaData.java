/*
 * Describes the Hotel record to the mapping layer: two field metadata objects, no inheritance and
 * a constructor metadata used to build instances. Lookups by Java field name scan the fields in
 * insertion order and return the first match. newInstance always throws, so a Hotel is created
 * only through constructor().build. isEntity returns true, so Hotel is treated as a standalone
 * entity, unlike the embeddable records.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jnosql.lite.mapping.metadata.LiteEntityMetadata;
import org.eclipse.jnosql.mapping.metadata.ConstructorMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldParameterMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;

/**
 * This class is an implementation of {@link EntityMetadata}
 *
 */
public final class HotelEntityMetaData implements LiteEntityMetadata {

    /**
     * Holds number, then manager. fieldsName and every lookup below follow this order.
     */
    private final List<FieldMetadata> fields;

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;

    public HotelEntityMetaData()  {
        this.fields = new ArrayList<>();
        this.fields.add(new HotelNumberFieldMetaData());
        this.fields.add(new HotelManagerFieldMetaData());
        // Inheritance is never set, so inheritance() is empty and hasEntityName() returns true.
        this.inheritance = null;
        this.constructor = new HotelConstructorMetadata();
    }

    @Override
    public String name() {
        return "Hotel";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.record.Hotel";
    }

    @Override
    public String simpleName() {
        return "Hotel";
    }

    @Override
    public <T> T newInstance() {
        // Always throws, because Hotel declares no no-argument constructor; use constructor() with
        // both arguments instead.
        throw new UnsupportedOperationException("You cannot use the constructor method to the class org.eclipse.jnosql.lite.mapping.entities.record.Hotel");
    }

    @Override
    public ConstructorMetadata constructor() {
        return this.constructor;
    }

    @Override
    public Class<?> type() {
        return Hotel.class;
    }

    @Override
    public List<FieldMetadata> fields() {
        // Returns a read-only view, so the field list cannot be changed from outside.
        return Collections.unmodifiableList(this.fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields().stream()
                .map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(final String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        // Returns the column name of the first field with a matching Java name, falling back to
        // the input. For example, "manager" maps through the manager field's name(), while "city"
        // comes back as "city".
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name)
                .findFirst()
                .orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(final String javaField) {
        Objects.requireNonNull(javaField, "javaField is required");
        return fields().stream()
                .filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Keyed by column name. Collectors.toMap throws IllegalStateException if two fields share
        // a name.
        return fields().stream()
                .collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // Picks the first field whose isId() is true, or returns Optional.empty() if none is.
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // With inheritance always null, this returns true without calling isInheritance().
        return Objects.isNull(this.inheritance) ||  isInheritance();
    }

    public boolean isInheritance() {
        return false;
    }

    @Override
    public boolean isEntity() {
        return true;
    }

    @Override
    public Optional<InheritanceMetadata> inheritance() {
        return Optional.ofNullable(inheritance);
    }
}
