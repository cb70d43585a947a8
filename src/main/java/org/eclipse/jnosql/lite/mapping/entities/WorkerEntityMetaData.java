/*
 * Describes the Worker entity to the mapping layer without reflection: a fixed list of three field
 * descriptors, name, job and salary, built in the constructor, backs every lookup method. Each
 * query streams that list, so results follow the constructor's order, and Java field names are
 * matched to column names through the descriptors. None of the descriptors reports being an id, so
 * id() yields empty. The entity has no inheritance and uses the shared empty constructor
 * descriptor, so instances come from the no-argument Worker constructor.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import java.util.ArrayList;
import java.util.Collections;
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

import static java.util.Objects.requireNonNull;

public final class WorkerEntityMetaData implements LiteEntityMetadata {


    /**
     * Filled only by the constructor and exposed through read-only views, so it stays fixed after
     * construction.
     */
    private final List<FieldMetadata> fields = new ArrayList<>();

    private final InheritanceMetadata inheritance;

    private final ConstructorMetadata constructor;


    public WorkerEntityMetaData() {
        // This order fixes the order of fields() and fieldsName(): name, job, salary.
        fields.add(new WorkerNameFieldMetaData());
        fields.add(new WorkerJobFieldMetaData());
        fields.add(new WorkerSalaryFieldMetaData());
        this.inheritance = null;
        this.constructor = DefaultConstructorMetadata.EMPTY;
    }


    @Override
    public String name() {
        return "Worker";
    }

    @Override
    public String className() {
        return "org.eclipse.jnosql.lite.mapping.entities.Worker";
    }

    @Override
    public String simpleName() {
        return "Worker";
    }

    @Override
    public <T> T newInstance() {
        // Unchecked cast: if the caller's T is not a supertype of Worker, the assignment at the
        // call site throws ClassCastException.
        return (T) new Worker();
    }

    @Override
    public ConstructorMetadata constructor() {
        return constructor;
    }

    @Override
    public Class<?> type() {
        return Worker.class;
    }


    @Override
    public List<FieldMetadata> fields() {
        return Collections.unmodifiableList(fields);
    }

    @Override
    public List<String> fieldsName() {
        return fields().stream().map(FieldMetadata::fieldName)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
    }

    @Override
    public String columnField(String javaField) {
        requireNonNull(javaField, "javaField is required");
        // Matches on the Java field name and returns the column name: "salary" gives "money",
        // "name" gives "name", and an unknown name is returned unchanged.
        return fields().stream().filter(f -> javaField.equals(f.fieldName()))
                .map(FieldParameterMetadata::name).findFirst().orElse(javaField);
    }

    @Override
    public Optional<FieldMetadata> fieldMapping(String javaField) {
        requireNonNull(javaField, "javaField is required");
        return fields().stream().filter(f -> javaField.equals(f.fieldName()))
                .findFirst();
    }

    @Override
    public Map<String, FieldMetadata> fieldsGroupByName() {
        // Keys the map by column name, giving "name", "job" and "money"; Collectors.toMap throws
        // IllegalStateException if two descriptors share a column name.
        return fields().stream().collect(Collectors.toMap(FieldParameterMetadata::name, Function.identity()));
    }

    @Override
    public Optional<FieldMetadata> id() {
        // None of the three descriptors returns true from isId, so this returns an empty Optional.
        return fields().stream().filter(FieldMetadata::isId).findFirst();
    }

    @Override
    public boolean hasEntityName() {
        // inheritance is always null in this class, so this always returns true.
        return Objects.isNull(inheritance) || isInheritance();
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
        return Optional.ofNullable(inheritance);
    }
}
