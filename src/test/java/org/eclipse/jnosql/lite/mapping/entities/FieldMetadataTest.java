/*
 * Each test builds entities through the metadata in LiteEntitiesMetadata and pushes raw stored
 * values through the store helper. That helper wraps the value in Value, converts it with the
 * field's value method, writes it and reads it back. The returned read value lets one assertion
 * check both the converted type and what the getter later sees. Fields are found by Java field
 * name through the field helper, which throws when the name is not mapped. The tests cover plain,
 * embedded, entity, converter-backed, collection, map, enum and renamed-column fields, and the
 * stored values that conversion refuses.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.metadata.CollectionFieldMetadata;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.MappingType;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Field access and conversion: entities created, written and read through their metadata,
 * with stored values turned into field values the way a mapping layer does it.
 */
class FieldMetadataTest {

    @Test
    void shouldWriteAndReadPlainFieldsFromStoredValues() {
        // Created through the metadata's newInstance, so the test also proves the metadata can
        // produce an empty Actor to write into.
        Actor actor = LiteEntitiesMetadata.INSTANCE.get(Actor.class).newInstance();
        // Integer 10 reads back as Long 10L: conversion follows the field's declared type, and
        // isEqualTo(10L) would fail against an Integer because equals compares types.
        assertThat(store(actor, "id", 10)).isEqualTo(10L);
        assertThat(store(actor, "name", "Ada")).isEqualTo("Ada");
        // The reverse direction: a Long 42L is narrowed to the int field, so it reads back as
        // Integer 42.
        assertThat(store(actor, "age", 42L)).isEqualTo(42);
        assertThat(actor.getId()).isEqualTo(10L);
        assertThat(actor.getName()).isEqualTo("Ada");
        assertThat(actor.getAge()).isEqualTo(42);

        Citizen citizen = LiteEntitiesMetadata.INSTANCE.get(Citizen.class).newInstance();
        // Same number type in, different field type: Citizen's id reads back as the String "7".
        assertThat(store(citizen, "id", 7)).isEqualTo("7");
        assertThat(store(citizen, "name", "Grace")).isEqualTo("Grace");
        assertThat(citizen.getId()).isEqualTo("7");
        assertThat(citizen.getName()).isEqualTo("Grace");
    }

    @Test
    void shouldWriteAndReadEmbeddedAndEntityFields() {
        Job job = new Job();
        Worker worker = LiteEntitiesMetadata.INSTANCE.get(Worker.class).newInstance();
        // An embedded field takes the object as it is; isSameAs requires the exact Job instance
        // passed in to reach the getter.
        assertThat(field(Worker.class, "job").mappingType()).isEqualTo(MappingType.EMBEDDED);
        assertThat(store(worker, "job", job)).isSameAs(job);
        assertThat(worker.getJob()).isSameAs(job);

        City city = LiteEntitiesMetadata.INSTANCE.get(City.class).newInstance();
        // The City is filled before being stored on the citizen, so the later extracting check
        // sees both values through the reference.
        store(city, "id", "sp");
        store(city, "name", "Sao Paulo");
        Citizen citizen = LiteEntitiesMetadata.INSTANCE.get(Citizen.class).newInstance();
        assertThat(field(Citizen.class, "city").mappingType()).isEqualTo(MappingType.ENTITY);
        assertThat(store(citizen, "city", city)).isSameAs(city);
        assertThat(citizen.getCity()).extracting(City::getId, City::getName).containsExactly("sp", "Sao Paulo");

        ZipCode zipCode = LiteEntitiesMetadata.INSTANCE.get(ZipCode.class).newInstance();
        store(zipCode, "zip", "01310");
        store(zipCode, "plusFour", "100");
        Address address = LiteEntitiesMetadata.INSTANCE.get(Address.class).newInstance();
        store(address, "street", "Paulista");
        store(address, "city", "Sao Paulo");
        store(address, "state", "SP");
        // A ZipCode nested in Address reports ENTITY rather than EMBEDDED, and is still written as
        // the same instance.
        assertThat(field(Address.class, "zipCode").mappingType()).isEqualTo(MappingType.ENTITY);
        assertThat(store(address, "zipCode", zipCode)).isSameAs(zipCode);
        assertThat(address).extracting(Address::getStreet, Address::getCity, Address::getState)
                .containsExactly("Paulista", "Sao Paulo", "SP");
        assertThat(address.getZipCode()).extracting(ZipCode::getZip, ZipCode::getPlusFour)
                .containsExactly("01310", "100");
    }

    @Test
    void shouldReportTheSalaryConverterThatTurnsMoneyIntoItsColumnAndBack() {
        EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(Worker.class);
        // Looked up by the Java field name "salary", although its column is "money".
        FieldMetadata salary = metadata.fieldMapping("salary").orElseThrow();
        // converter() only reports the converter class, while newConverter() creates an instance
        // that can be called.
        Optional<Class<MoneyConverter>> type = salary.converter();
        Optional<MoneyConverter> converter = salary.newConverter();

        assertThat(type).contains(MoneyConverter.class);
        assertThat(converter).get().isInstanceOf(MoneyConverter.class);
        // columnField maps a Java field name to its column, and fieldsGroupByName is keyed by
        // column, so the same FieldMetadata is found under "money".
        assertThat(metadata.columnField("salary")).isEqualTo("money");
        assertThat(metadata.fieldsGroupByName().get("money")).isSameAs(salary);

        // Round trip: a Money of USD and 10.50 becomes the single column text "USD 10.50", and
        // parsing it gives back both parts. BigDecimal equals also compares scale, so the value
        // must come back as 10.50, not 10.5.
        String column = converter.orElseThrow().convertToDatabaseColumn(new Money("USD", new BigDecimal("10.50")));
        Money money = converter.orElseThrow().convertToEntityAttribute(column);
        assertThat(column).isEqualTo("USD 10.50");
        assertThat(money).extracting(Money::getCurrency, Money::getValue)
                .containsExactly("USD", new BigDecimal("10.50"));

        Worker worker = metadata.newInstance();
        assertThat(store(worker, "name", "Linus")).isEqualTo("Linus");
        // The field's value step is handed a built Money. The refusal test below expects the
        // column text itself to be rejected, so column text must go through the converter first.
        assertThat(store(worker, "salary", money)).isSameAs(money);
        assertThat(worker.getSalary()).isSameAs(money);
        assertThat(worker.getName()).isEqualTo("Linus");
    }

    @Test
    void shouldConvertCollectionFieldsElementByElement() {
        Actor actor = LiteEntitiesMetadata.INSTANCE.get(Actor.class).newInstance();
        // Converted element by element: a Set holding the Long 5551234 reads back as a List
        // holding the String "5551234", so both the container and its elements follow the field's
        // type.
        assertThat(store(actor, "phones", Set.of(5551234L))).isEqualTo(List.of("5551234"));
        assertThat(actor.getPhones()).containsExactly("5551234");

        Vendor vendor = LiteEntitiesMetadata.INSTANCE.get(Vendor.class).newInstance();
        assertThat(store(vendor, "name", "ACME")).isEqualTo("ACME");
        // Going into a Set drops duplicates: a, b, a becomes {a, b}.
        assertThat(store(vendor, "prefixes", List.of("a", "b", "a"))).isEqualTo(Set.of("a", "b"));
        assertThat(vendor.getPrefixes()).containsExactlyInAnyOrder("a", "b");
        assertThat(vendor.getName()).isEqualTo("ACME");

        Contact contact = new Contact();
        // The cast holds only because a collection field's metadata is a CollectionFieldMetadata;
        // its element type Contact is reported as embeddable.
        CollectionFieldMetadata contacts = (CollectionFieldMetadata) field(AppointmentBook.class, "contacts");
        AppointmentBook book = LiteEntitiesMetadata.INSTANCE.get(AppointmentBook.class).newInstance();
        assertThat(contacts.isEmbeddable()).isTrue();
        assertThat(contacts.elementType()).isEqualTo(Contact.class);
        assertThat(store(book, "id", "book")).isEqualTo("book");
        // A List field keeps duplicates: the same Contact stored twice reads back twice.
        assertThat(store(book, "contacts", List.of(contact, contact))).isEqualTo(List.of(contact, contact));
        assertThat(book.getContacts()).containsExactly(contact, contact);
        assertThat(book.getId()).isEqualTo("book");
    }

    @Test
    void shouldReadASingleStoredValueAsAOneElementCollection() {
        Contact contact = new Contact();
        // A single value that is not a collection becomes a one-element collection of the field's
        // kind, with the element converted: 12 becomes the Set {"12"}.
        assertThat(field(Actor.class, "phones").value(Value.of("555"))).isEqualTo(List.of("555"));
        assertThat(field(Vendor.class, "prefixes").value(Value.of(12))).isEqualTo(Set.of("12"));
        assertThat(field(AppointmentBook.class, "contacts").value(Value.of(contact))).isEqualTo(List.of(contact));
    }

    @Test
    void shouldConvertMapFieldsEntryByEntry() {
        Actor actor = LiteEntitiesMetadata.INSTANCE.get(Actor.class).newInstance();
        // Map values are converted one by one while keys stay as given: the Long 9 and the
        // BigDecimal 8 both become Integer.
        assertThat(store(actor, "movieRating", Map.of("Matrix", 9L, "Dune", new BigDecimal("8"))))
                .isEqualTo(Map.of("Matrix", 9, "Dune", 8));
        assertThat(actor.getMovieRating()).containsEntry("Matrix", 9).containsEntry("Dune", 8);
        assertThat(actor.getMovieRating().values()).allMatch(Integer.class::isInstance);

        assertThat(store(actor, "movieCharacter", Map.of("Matrix", "Neo"))).isEqualTo(Map.of("Matrix", "Neo"));
        assertThat(actor.getMovieCharacter()).containsExactly(Map.entry("Matrix", "Neo"));
    }

    @Test
    void shouldMapEnumFieldsAndColumnsThatDifferFromFieldNames() {
        EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(Contact.class);
        Contact contact = metadata.newInstance();
        // The text "MOBILE" becomes the enum constant of that name; an unknown name such as "FAX"
        // is refused below.
        assertThat(store(contact, "type", "MOBILE")).isEqualTo(ContactType.MOBILE);
        assertThat(store(contact, "name", "Ada")).isEqualTo("Ada");
        assertThat(store(contact, "information", "+55")).isEqualTo("+55");
        assertThat(contact).extracting(Contact::getType, Contact::getName, Contact::getInformation)
                .containsExactly(ContactType.MOBILE, "Ada", "+55");

        // A known field gives its column "contact_name"; an unknown name comes back unchanged
        // instead of failing.
        assertThat(metadata.columnField("name")).isEqualTo("contact_name");
        assertThat(metadata.columnField("unknown")).isEqualTo("unknown");
        // fieldMapping looks up by Java field name but reports the column through name(), so a
        // lookup by the column name finds nothing.
        assertThat(metadata.fieldMapping("name")).get().extracting(FieldMetadata::name).isEqualTo("contact_name");
        assertThat(metadata.fieldMapping("contact_name")).isEmpty();
        assertThat(metadata.fieldsGroupByName()).containsOnlyKeys("type", "contact_name", "information");
        assertThat(metadata.fieldsGroupByName().get("contact_name").fieldName()).isEqualTo("name");
        // Contact declares no id field, so id() is empty.
        assertThat(metadata.id()).isEmpty();

        EntityMetadata users = LiteEntitiesMetadata.INSTANCE.get(User.class);
        User user = users.newInstance();
        // The id field nickname is stored under the column "_id", which is the only key of the
        // column map.
        assertThat(users.columnField("nickname")).isEqualTo("_id");
        assertThat(users.fieldsGroupByName()).containsOnlyKeys("_id");
        assertThat(users.id()).get().extracting(FieldMetadata::fieldName).isEqualTo("nickname");
        // The write goes through id() and the read through the column map, showing both give the
        // same field.
        users.id().orElseThrow().write(user, "ada");
        assertThat(user.getNickname()).isEqualTo("ada");
        assertThat(users.fieldsGroupByName().get("_id").read(user)).isEqualTo("ada");
    }

    @Test
    void shouldRefuseStoredValuesThatCannotBeConverted() {
        // "forty" is not a number, so the int field refuses it.
        assertThatThrownBy(() -> field(Actor.class, "age").value(Value.of("forty")))
                .isInstanceOf(IllegalArgumentException.class);
        // 1.5 cannot become a Long without losing its fraction, so the expected error is
        // ArithmeticException rather than IllegalArgumentException.
        assertThatThrownBy(() -> field(Actor.class, "id").value(Value.of(1.5)))
                .isInstanceOf(ArithmeticException.class);
        // Map values must convert too: "good" is not an int.
        assertThatThrownBy(() -> field(Actor.class, "movieRating").value(Value.of(Map.of("Matrix", "good"))))
                .isInstanceOf(IllegalArgumentException.class);
        // A List cannot fill a Map field.
        assertThatThrownBy(() -> field(Actor.class, "movieRating").value(Value.of(List.of(9))))
                .isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> field(Contact.class, "type").value(Value.of("FAX")))
                .isInstanceOf(IllegalArgumentException.class);
        assertThatThrownBy(() -> field(Citizen.class, "city").value(Value.of("Sao Paulo")))
                .isInstanceOf(IllegalArgumentException.class);
        // Text where a Money object is expected is refused.
        assertThatThrownBy(() -> field(Worker.class, "salary").value(Value.of("USD 10.50")))
                .isInstanceOf(IllegalArgumentException.class);
        // A list of Strings cannot fill a list of Contact elements.
        assertThatThrownBy(() -> field(AppointmentBook.class, "contacts").value(Value.of(List.of("Ada"))))
                .isInstanceOf(IllegalArgumentException.class);
    }

    /**
     * Throws NoSuchElementException when the class has no mapped field of that Java name.
     */
    private static FieldMetadata field(Class<?> type, String javaField) {
        return LiteEntitiesMetadata.INSTANCE.get(type).fieldMapping(javaField).orElseThrow();
    }

    /**
     * Converts a stored value as the field's metadata does, writes it on the entity and reads it back.
     */
    private static Object store(Object entity, String javaField, Object stored) {
        // Uses the entity's runtime class, so the metadata matches the object being written.
        FieldMetadata field = field(entity.getClass(), javaField);
        // Convert, write, then read: the read returns what the entity actually holds, not the
        // converted value.
        field.write(entity, field.value(Value.of(stored)));
        return field.read(entity);
    }
}
