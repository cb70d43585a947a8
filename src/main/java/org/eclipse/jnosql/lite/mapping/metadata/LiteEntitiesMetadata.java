/*
 * Enum singleton that builds a class-to-metadata map once, when the enum is initialized, and
 * answers every lookup from that map.
 */
package org.eclipse.jnosql.lite.mapping.metadata;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jnosql.mapping.metadata.EntitiesMetadata;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;

/**
 * The {@link EntitiesMetadata} over every {@link LiteEntityMetadata} registered in
 * {@code META-INF/services}.
 */
public enum LiteEntitiesMetadata implements EntitiesMetadata {

    INSTANCE;

    /**
     * Each provider registered for LiteEntityMetadata is instantiated and keyed by its type(). If
     * two providers report the same class, toUnmodifiableMap throws IllegalStateException, which
     * makes initialization of the enum fail.
     */
    private final Map<Class<?>, EntityMetadata> entities = ServiceLoader.load(LiteEntityMetadata.class).stream()
            .map(ServiceLoader.Provider::get)
            .collect(Collectors.toUnmodifiableMap(EntityMetadata::type, Function.identity()));

    @Override
    public EntityMetadata get(Class<?> type) {
        EntityMetadata metadata = entities.get(type);
        // Any class without a registered provider is refused here, for example String.class,
        // rather than returning null to the caller.
        if (metadata == null) {
            throw new IllegalArgumentException("There is no entity metadata for the class " + type);
        }
        return metadata;
    }
}
