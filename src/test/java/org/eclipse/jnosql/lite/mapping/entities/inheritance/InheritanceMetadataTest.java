/*
 * Reads the metadata of two hierarchies from LiteEntitiesMetadata: Notification, with
 * discriminator column "dtype", and Project, with discriminator column "size". Each expected
 * InheritanceMetadata holds the discriminator value, the column, the parent and the entity class,
 * and is compared as a whole. Roots report isInheritance and hasEntityName as true; children
 * report both as false and take the parent's entity name. create fills a new entity from one map
 * of stored values that merges shared and own fields, converting each through its field metadata.
 */
package org.eclipse.jnosql.lite.mapping.entities.inheritance;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jnosql.communication.Value;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;
import org.eclipse.jnosql.mapping.metadata.InheritanceMetadata;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Inheritance: the Notification and Project hierarchies as their metadata reports them, and
 * which of their classes can be created.
 */
class InheritanceMetadataTest {

    @Test
    void shouldReportEachParentAsTheRootOfItsHierarchy() {
        // A root's discriminator value is its simple class name, and it is its own parent.
        assertParent(Notification.class, new InheritanceMetadata("Notification", "dtype", Notification.class,
                Notification.class));
        assertParent(Project.class, new InheritanceMetadata("Project", "size", Project.class, Project.class));
    }

    @Test
    void shouldReportEachChildUnderItsParentsEntityName() {
        assertChild(EmailNotification.class, new InheritanceMetadata("Email", "dtype", Notification.class,
                EmailNotification.class));
        assertChild(SmsNotification.class, new InheritanceMetadata("SMS", "dtype", Notification.class,
                SmsNotification.class));
        // Without a custom value, the discriminator falls back to the simple class name, unlike
        // Email and SMS.
        assertChild(SocialMediaNotification.class, new InheritanceMetadata("SocialMediaNotification", "dtype",
                Notification.class, SocialMediaNotification.class));
        assertChild(SmallProject.class, new InheritanceMetadata("Small", "size", Project.class,
                SmallProject.class));
        assertChild(LargeProject.class, new InheritanceMetadata("Large", "size", Project.class,
                LargeProject.class));
    }

    @Test
    void shouldRefuseToCreateTheAbstractNotification() {
        // The abstract root cannot be created; newInstance throws UnsupportedOperationException.
        assertThatThrownBy(LiteEntitiesMetadata.INSTANCE.get(Notification.class)::newInstance)
                .isInstanceOf(UnsupportedOperationException.class);
    }

    @Test
    void shouldCreateTheChildrenAndFillTheirOwnAndInheritedFields() {
        EmailNotification email = create(EmailNotification.class, Map.of("email", "ada@example.org"));
        SmsNotification sms = create(SmsNotification.class, Map.of("phone", "+55"));
        SocialMediaNotification social = create(SocialMediaNotification.class, Map.of("nickname", "ada"));
        for (Notification notification : new Notification[] {email, sms, social}) {
            assertThat(notification).extracting(Notification::getId, Notification::getName, Notification::getCreatedOn)
                    .containsExactly(1L, "Ada", LocalDate.of(2024, 1, 2));
        }
        assertThat(email.getEmail()).isEqualTo("ada@example.org");
        assertThat(sms.getPhone()).isEqualTo("+55");
        assertThat(social.getNickname()).isEqualTo("ada");

        // Project, the other root, can be created and filled like a child.
        Project project = create(Project.class, Map.of());
        SmallProject small = create(SmallProject.class, Map.of("investor", "Ada"));
        // The Long 1000 becomes the BigDecimal 1000 with scale 0, which matches new
        // BigDecimal("1000") under equals.
        LargeProject large = create(LargeProject.class, Map.of("budget", 1000L));
        assertThat(project.getName()).isEqualTo("Ada");
        assertThat(small).extracting(Project::getName, SmallProject::getInvestor).containsExactly("Ada", "Ada");
        assertThat(large).extracting(Project::getName, LargeProject::getBudget)
                .containsExactly("Ada", new BigDecimal("1000"));
    }

    private static void assertParent(Class<?> type, InheritanceMetadata expected) {
        EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(type);
        assertThat(metadata.inheritance()).contains(expected);
        assertThat(metadata.name()).isEqualTo(type.getSimpleName());
        assertThat(metadata.isInheritance()).isTrue();
        assertThat(metadata.hasEntityName()).isTrue();
    }

    private static void assertChild(Class<?> type, InheritanceMetadata expected) {
        EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(type);
        assertThat(metadata.inheritance()).as(type.getSimpleName()).contains(expected);
        // Children are stored under their parent's entity name, so their names are compared with
        // the parent's.
        assertThat(metadata.name()).as(type.getSimpleName())
                .isEqualTo(LiteEntitiesMetadata.INSTANCE.get(expected.parent()).name());
        assertThat(metadata.isInheritance()).as(type.getSimpleName()).isFalse();
        assertThat(metadata.hasEntityName()).as(type.getSimpleName()).isFalse();
    }

    /**
     * Creates an entity through its metadata and fills every field from stored values: the ones
     * the hierarchy shares and the entity's own.
     */
    private static <T> T create(Class<T> type, Map<String, Object> ownValues) {
        // Copied into a HashMap because Map.of is immutable and putAll must add the own values. Id
        // 1 is converted to Long, and the date text is parsed into a LocalDate.
        Map<String, Object> stored = new HashMap<>(Map.of("id", 1, "name", "Ada", "createdOn", "2024-01-02"));
        stored.putAll(ownValues);
        EntityMetadata metadata = LiteEntitiesMetadata.INSTANCE.get(type);
        T entity = metadata.newInstance();
        // The entity must be exactly the requested class, not its parent.
        assertThat(entity).isExactlyInstanceOf(type);
        // fields() includes the inherited fields, which is how the shared values reach each child.
        // Any field without a key gets null from stored.get.
        for (FieldMetadata field : metadata.fields()) {
            field.write(entity, field.value(Value.of(stored.get(field.fieldName()))));
        }
        return entity;
    }
}
