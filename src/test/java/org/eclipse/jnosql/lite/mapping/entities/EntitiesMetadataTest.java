/*
 * Tests the service-loaded metadata registry in three groups. One checks that the type and names
 * match for every mapped class, including embeddables, records and inheritance subclasses. One
 * checks specific facts that set entities, embeddables and subclasses apart. One checks that
 * classes without registered metadata are refused.
 */
package org.eclipse.jnosql.lite.mapping.entities;

import java.util.stream.Stream;

import org.eclipse.jnosql.lite.mapping.entities.inheritance.EmailNotification;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.Notification;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.NotificationReader;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.LargeProject;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.Project;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.ProjectManager;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.SmallProject;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.SmsNotification;
import org.eclipse.jnosql.lite.mapping.entities.inheritance.SocialMediaNotification;
import org.eclipse.jnosql.lite.mapping.entities.record.Guest;
import org.eclipse.jnosql.lite.mapping.entities.record.Hotel;
import org.eclipse.jnosql.lite.mapping.entities.record.HotelManager;
import org.eclipse.jnosql.lite.mapping.entities.record.Room;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * The registry finds the hand-built metadata of every entity and embeddable through the services
 * file.
 */
class EntitiesMetadataTest {

    @Test
    void shouldFindTheMetadataOfEveryMappedClass() {
        // The 29 classes cover plain entities, embeddables such as WineFactory, records, the
        // abstract Notification parent and its subclasses. A class missing from the services file
        // makes get throw, and the test fails at that class.
        Stream.of(User.class, Worker.class, Person.class, Actor.class, Address.class, AppointmentBook.class,
                        Citizen.class, City.class, Contact.class, Director.class, Download.class, UserScope.class,
                        Vendor.class, Wine.class, WineFactory.class, ZipCode.class, Guest.class, Hotel.class,
                        HotelManager.class, Room.class, Notification.class, EmailNotification.class,
                        SmsNotification.class, SocialMediaNotification.class, NotificationReader.class, Project.class,
                        SmallProject.class, LargeProject.class, ProjectManager.class)
                .forEach(type -> {
                    EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(type);
                    // Checking type, className and simpleName against the class itself catches a
                    // provider that was registered under the wrong class.
                    assertThat(metadata.type()).isEqualTo(type);
                    assertThat(metadata.className()).isEqualTo(type.getName());
                    assertThat(metadata.simpleName()).isEqualTo(type.getSimpleName());
                });
    }

    @Test
    void shouldTellEntitiesEmbeddablesAndChildrenApart() {
        EntityMetadata person = LiteEntitiesMetadata.INSTANCE.get(Person.class);
        assertThat(person.isEntity()).isTrue();
        assertThat(person.fieldsName()).containsExactly("id", "name");
        // The id's column name _id differs from its Java field name id, which appears as id in
        // fieldsName.
        assertThat(person.id()).map(id -> id.name()).contains("_id");
        assertThat(LiteEntitiesMetadata.INSTANCE.get(Director.class).fieldsName())
                .containsExactly("id", "name", "age", "phones");
        assertThat(LiteEntitiesMetadata.INSTANCE.get(Download.class).id()).isPresent();
        // Contact is mapped, since lookup succeeds, but it is not an entity, so isEntity separates
        // it from the other mapped classes.
        assertThat(LiteEntitiesMetadata.INSTANCE.get(Contact.class).isEntity()).isFalse();
        // Guest is built through a constructor that takes parameters, so its constructor metadata
        // is not the no-argument default.
        assertThat(LiteEntitiesMetadata.INSTANCE.get(Guest.class).constructor().isDefault()).isFalse();
        // A subclass takes its entity name from the Notification parent, so all notifications
        // share one name and only the discriminator tells them apart.
        assertThat(LiteEntitiesMetadata.INSTANCE.get(SmsNotification.class).name()).isEqualTo("Notification");
    }

    @Test
    void shouldRefuseAClassThatIsNotMapped() {
        assertThatThrownBy(() -> LiteEntitiesMetadata.INSTANCE.get(String.class))
                .isInstanceOf(IllegalArgumentException.class);
        // Money is used by Worker only through a converter and has no metadata of its own, so
        // looking it up is refused in the same way as String.
        assertThatThrownBy(() -> LiteEntitiesMetadata.INSTANCE.get(Money.class))
                .isInstanceOf(IllegalArgumentException.class);
    }
}
