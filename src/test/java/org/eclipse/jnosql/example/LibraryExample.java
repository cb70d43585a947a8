/*
 * Runnable example in three steps. First it starts a CDI container holding two generated key-value
 * repositories and an in-memory key-value template, then saves, finds and deletes users and saves
 * and finds people. Next it prints a person's fields by reading them through that entity's
 * metadata. Finally it builds a time-series template by hand over an in-memory semi-structured
 * template and a fixed clock, inserts three readings and prints the latest two.
 */
package org.eclipse.jnosql.example;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

import org.eclipse.jnosql.lite.mapping.entities.Person;
import org.eclipse.jnosql.lite.mapping.entities.PersonRepository;
import org.eclipse.jnosql.lite.mapping.entities.PersonRepositoryLiteKeyValue;
import org.eclipse.jnosql.lite.mapping.entities.User;
import org.eclipse.jnosql.lite.mapping.entities.UserRepository;
import org.eclipse.jnosql.lite.mapping.entities.UserRepositoryLiteKeyValue;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.keyvalue.InMemoryKeyValueTemplate;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.eclipse.jnosql.mapping.semistructured.InMemorySemiStructuredTemplate;
import org.eclipse.jnosql.mapping.timeseries.DefaultTimeSeriesTemplate;
import org.eclipse.jnosql.mapping.timeseries.Reading;
import org.eclipse.jnosql.mapping.timeseries.TimeSeriesTemplate;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * The README example: the key-value repositories from a CDI container, an entity read through its
 * metadata, and a time-series query, each over the in-memory stand-ins.
 */
public final class LibraryExample {

    public static void main(String[] args) {
        // disableDiscovery makes the three listed classes the only beans. The try-with-resources
        // closes the container when the block ends, before the time-series part runs.
        try (WeldContainer container = new Weld().disableDiscovery()
                .addBeanClasses(UserRepositoryLiteKeyValue.class, PersonRepositoryLiteKeyValue.class,
                        InMemoryKeyValueTemplate.class)
                .initialize()) {
            UserRepository users = container.select(UserRepository.class).get();
            users.saveAll(List.of(user("ada"), user("bob")));
            // findById returns an Optional, so an absent id prints "none" instead of throwing.
            System.out.println("user found by id: " + users.findById("ada").map(User::getNickname).orElse("none"));
            System.out.println("user bob exists: " + users.existsById("bob"));
            // existsById is called once before this delete and once after it, so the output shows
            // whether the delete removed "bob".
            users.deleteById("bob");
            System.out.println("user bob exists after delete: " + users.existsById("bob"));

            PersonRepository people = container.select(PersonRepository.class).get();
            people.saveAll(List.of(person(1L, "Ada"), person(2L, "Grace")));
            // orElseThrow throws NoSuchElementException if id 2 was not found, which ends the
            // example at this point.
            Person grace = people.findById(2L).orElseThrow();
            System.out.println("person found by id: " + grace.getName());

            // The metadata comes from the service-loaded registry, not from the container, so this
            // lookup needs no bean.
            EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(Person.class);
            // Each line prints the Java field name, the column name and the value read from grace.
            // These can differ, for example field id with a column named _id, as the metadata test
            // expects.
            metadata.fields().forEach(field -> System.out.println("person field " + field.fieldName()
                    + " (column " + field.name() + "): " + field.read(grace)));
        }

        // One fixed instant serves both as the clock's time and as the base for the readings'
        // timestamps, so the output does not depend on when the example runs.
        Instant noon = Instant.parse("2024-03-01T12:00:00Z");
        // This template is built directly and not through the container, so it can run after the
        // container has been closed.
        TimeSeriesTemplate readings = new DefaultTimeSeriesTemplate(new InMemorySemiStructuredTemplate(),
                LiteEntitiesMetadata.INSTANCE, Clock.fixed(noon, ZoneOffset.UTC));
        // The three timestamps are 7200 seconds, 3600 seconds and 0 seconds before the clock's
        // instant, so they fall two hours, one hour and zero hours earlier.
        readings.insert(List.of(new Reading(noon.minusSeconds(7200), "kitchen", 19.5),
                new Reading(noon.minusSeconds(3600), "kitchen", 21.0), new Reading(noon, "kitchen", 22.5)));
        List<Reading> latest = readings.select(Reading.class).where("sensor").eq("kitchen").latest(2);
        System.out.println("latest two readings: "
                + latest.stream().map(reading -> reading.getId() + "=" + reading.getValue()).toList());
    }

    /**
     * Builds a User whose only field, the nickname, is also its id.
     */
    private static User user(String nickname) {
        User user = new User();
        user.setNickname(nickname);
        return user;
    }

    private static Person person(long id, String name) {
        Person person = new Person();
        person.setId(id);
        person.setName(name);
        return person;
    }
}
