/*
 * Checks that the generated metadata of the Guest, Hotel, HotelManager and Room records rebuilds
 * each record from a map of column values and reads its components back in field order, and that
 * none of them can be created without arguments. build compares the constructor parameters with
 * the same-named fields before converting any column, so a mismatch fails there rather than in the
 * record constructor; read walks fields() and calls read on each.
 */
package org.eclipse.jnosql.lite.mapping.entities.record;

import java.util.List;
import java.util.Map;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.lite.mapping.metadata.LiteConstructorMetadata;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.ParameterMetaData;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Records: built through their constructor metadata from stored columns, one argument per
 * parameter in the order of {@code parameters()}, then read through their field metadata.
 */
class RecordMetadataTest {

    @Test
    void shouldBuildGuestFromItsColumns() {
        // The document column arrives as the Integer 123 and phones as the single String "555";
        // the field conversions turn them into "123" and List.of("555"), as the equality below
        // shows.
        Guest guest = build(Guest.class, Map.of("name", "Ada", "document", 123, "phones", "555"));

        assertThat(guest).isEqualTo(new Guest("Ada", "123", List.of("555")));
        assertThat(read(guest)).containsExactly("Ada", "123", List.of("555"));
    }

    @Test
    void shouldBuildHotelManagerFromItsColumns() {
        HotelManager manager = build(HotelManager.class, Map.of("name", "Ada", "document", "123"));

        assertThat(manager).isEqualTo(new HotelManager("Ada", "123"));
        assertThat(read(manager)).containsExactly("Ada", "123");
    }

    @Test
    void shouldBuildHotelWithItsManagerGroup() {
        HotelManager manager = new HotelManager("Ada", "123");
        // The id column is named "_id" and holds the int 42, which the Hotel field converts to the
        // String "42"; the Java field behind it is named number.
        Hotel hotel = build(Hotel.class, Map.of("_id", 42, "manager", manager));

        assertThat(hotel).isEqualTo(new Hotel("42", manager));
        assertThat(read(hotel)).containsExactly("42", manager);
        assertThat(LiteEntitiesMetadata.INSTANCE.get(Hotel.class).id()).get()
                .extracting(FieldMetadata::fieldName).isEqualTo("number");
    }

    @Test
    void shouldBuildRoomWithItsEmbeddedGuest() {
        Guest guest = new Guest("Ada", "123", List.of("555"));
        // The long 101L under "_id" becomes the int component 101.
        Room room = build(Room.class, Map.of("_id", 101L, "guest", guest));

        assertThat(room).isEqualTo(new Room(101, guest));
        assertThat(read(room)).containsExactly(101, guest);
        assertThat(LiteEntitiesMetadata.INSTANCE.get(Room.class).id()).get()
                .extracting(FieldMetadata::fieldName).isEqualTo("number");
    }

    @Test
    void shouldRefuseToCreateRecordsWithoutTheirArguments() {
        // None of these records reports a default constructor, so newInstance must throw
        // UnsupportedOperationException for each of them.
        for (Class<?> type : List.of(Guest.class, Hotel.class, HotelManager.class, Room.class)) {
            EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(type);
            assertThat(metadata.constructor().isDefault()).as(type.getSimpleName()).isFalse();
            assertThatThrownBy(metadata::newInstance).as(type.getSimpleName())
                    .isInstanceOf(UnsupportedOperationException.class);
        }
    }

    /**
     * Builds a record as a mapping layer does: each parameter takes the stored column of its name,
     * converted by the field of that column.
     */
    private static <T> T build(Class<T> type, Map<String, Object> columns) {
        EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(type);
        Map<String, FieldMetadata> fields = metadata.fieldsGroupByName();
        List<ParameterMetaData> parameters = metadata.constructor().parameters();
        // Parameters are named by column, and the columns must match them exactly, with none
        // missing or extra; any order is accepted because Map.of fixes no iteration order.
        assertThat(parameters).extracting(ParameterMetaData::name).containsExactlyInAnyOrderElementsOf(columns.keySet());
        parameters.forEach(parameter -> assertThat(parameter)
                .extracting(ParameterMetaData::type, ParameterMetaData::mappingType, ParameterMetaData::isId)
                .containsExactly(fields.get(parameter.name()).type(), fields.get(parameter.name()).mappingType(),
                        fields.get(parameter.name()).isId()));
        // Arguments follow the parameters list, each converted by its field, e.g. Value.of(123)
        // through the document field yields "123".
        Object[] arguments = parameters.stream()
                .map(parameter -> fields.get(parameter.name()).value(Value.of(columns.get(parameter.name()))))
                .toArray();
        return ((LiteConstructorMetadata) metadata.constructor()).build(arguments);
    }

    /**
     * Values come back in fields() order, so containsExactly in the tests checks that order too.
     */
    private static List<Object> read(Object entity) {
        return LiteEntitiesMetadata.INSTANCE.get(entity.getClass()).fields().stream()
                .map(field -> field.read(entity))
                .toList();
    }
}
