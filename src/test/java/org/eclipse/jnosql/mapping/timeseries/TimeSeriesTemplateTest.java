/*
 * Runs DefaultTimeSeriesTemplate against a fresh in-memory store per test, seeded with six
 * readings from three sensors between 09:00 and 13:00 on one day. The tests cover time bounds
 * combined with ordinary conditions, latest and earliest selection ahead of an explicit ordering,
 * the argument and call-order errors raised while a query is built, and the insert, update, find
 * and delete calls passed through to the store. Expected lists hold the seeded instances
 * themselves, which match only by identity because Reading keeps Object.equals.
 */
package org.eclipse.jnosql.mapping.timeseries;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

import org.eclipse.jnosql.lite.mapping.entities.Person;
import org.eclipse.jnosql.lite.mapping.metadata.LiteEntitiesMetadata;
import org.eclipse.jnosql.mapping.semistructured.InMemorySemiStructuredTemplate;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatIllegalArgumentException;
import static org.assertj.core.api.Assertions.assertThatIllegalStateException;

/**
 * Time-series queries and the other operations through {@link DefaultTimeSeriesTemplate}, over the
 * in-memory semi-structured store, with the clock fixed at 12:00.
 */
class TimeSeriesTemplateTest {

    private final InMemorySemiStructuredTemplate store = new InMemorySemiStructuredTemplate();

    /**
     * The clock stands at 12:00 UTC on the same day as every at() value, so last(duration) windows
     * end at 12:00 while garage13 at 13:00 lies after it.
     */
    private final TimeSeriesTemplate template = new DefaultTimeSeriesTemplate(store, LiteEntitiesMetadata.INSTANCE,
            Clock.fixed(at("12:00"), ZoneOffset.UTC));

    private final Reading kitchen9 = new Reading(at("09:00"), "kitchen", 19.5);

    private final Reading garage10 = new Reading(at("10:00"), "garage", 7.0);

    private final Reading kitchen11 = new Reading(at("11:00"), "kitchen", 21.0);

    private final Reading garden1130 = new Reading(at("11:30"), "garden", 3.5);

    private final Reading kitchen12 = new Reading(at("12:00"), "kitchen", 22.5);

    private final Reading garage13 = new Reading(at("13:00"), "garage", 8.0);

    /**
     * Stored out of chronological order, so only an ordering on the id puts them in time order.
     */
    @BeforeEach
    void store() {
        // JUnit builds a new test instance per test, so this fills an empty store and no insert,
        // update or delete leaks between tests.
        store.insert(List.of(kitchen11, kitchen9, garage13, garage10, kitchen12, garden1130));
    }

    private static Instant at(String time) {
        // Fixes one day and UTC, so at("09:00") is 09:00 UTC of that day; a time not in HH:mm form
        // makes Instant.parse throw.
        return Instant.parse("2024-03-01T" + time + ":00Z");
    }

    @Nested
    class Intervals {

        @Test
        void shouldSelectSinceInclusively() {
            // Kitchen readings are at 09:00, 11:00 and 12:00; since 11:00 keeps the last two, and
            // value descending puts 22.5 before 21.0.
            assertThat(template.select(Reading.class).where("sensor").eq("kitchen")
                    .since(at("11:00")).orderBy("value").desc().result())
                    .containsExactly(kitchen12, kitchen11);
        }

        @Test
        void shouldSelectUntilInclusivelyAndWithTheConditionsBeforeIt() {
            // Garage or garden matches garage10, garden1130 and garage13; until 11:30 keeps 11:30
            // itself and drops garage13 for both branches, id descending gives garden1130,
            // garage10, and skip(1) leaves garage10.
            assertThat(template.select(Reading.class).where("sensor").eq("garage").or("sensor").eq("garden")
                    .until(at("11:30")).orderBy("id").desc().skip(1).result())
                    .containsExactly(garage10);
        }

        @Test
        void shouldSelectBetweenSinceAndUntilNegatingOneCondition() {
            // Not garden and value above 5.0 leaves kitchen9, garage10, kitchen11, kitchen12 and
            // garage13; 10:00 to 12:00 keeps garage10, kitchen11 and kitchen12, sorted by value
            // 22.5, 21.0, 7.0.
            assertThat(template.select(Reading.class).where("sensor").not().eq("garden").and("value").gt(5.0)
                    .since(at("10:00")).until(at("12:00")).orderBy("value").desc().result())
                    .containsExactly(kitchen12, kitchen11, garage10);
        }

        @Test
        void shouldAcceptSinceEqualToUntil() {
            // Only kitchen11 sits exactly at 11:00.
            assertThat(template.select(Reading.class).since(at("11:00")).until(at("11:00")).result())
                    .containsExactly(kitchen11);
        }

        @Test
        void shouldSelectTheLastDurationUpToTheClock() {
            // Two hours back from the 12:00 clock starts at 10:00, inclusive as garage10 shows;
            // values strictly between 5.0 and 22.0 in that window are 7.0 and 21.0.
            assertThat(template.select(Reading.class).where("value").gt(5.0).and("value").lt(22.0)
                    .last(Duration.ofHours(2)).orderBy("value").asc().result())
                    .containsExactly(garage10, kitchen11);
        }

        @Test
        void shouldRunEveryTerminalOperationOnOneQuery() {
            // Three hours back gives 09:00 to 12:00, leaving only garage10 since garage13 is after
            // the clock; the one query object serves all four terminal calls, so none of them may
            // consume it.
            TimeSeriesQuery.Where query = template.select(Reading.class).where("sensor").eq("garage")
                    .last(Duration.ofHours(3));

            assertThat(query.count()).isEqualTo(1);
            assertThat(query.result()).containsExactly(garage10);
            assertThat(query.stream()).containsExactly(garage10);
            assertThat(query.singleResult()).containsSame(garage10);
        }
    }

    @Nested
    class Chronology {

        @Test
        void shouldReturnTheLatestBeforeAnExplicitOrdering() {
            // Values below 20.0 are kitchen9, garage10, garden1130 and garage13; the two latest by
            // time are garage13 and garden1130, then ordered by value 8.0, 3.5. Ordering first
            // would give kitchen9 and garage13 instead, and garage13 counts though it is after the
            // clock.
            assertThat(template.select(Reading.class).where("value").lt(20.0)
                    .orderBy("value").desc().latest(2))
                    .containsExactly(garage13, garden1130);
        }

        @Test
        void shouldReturnTheEarliestBeforeAnExplicitOrdering() {
            // Kitchen or garden gives readings at 09:00, 11:00, 11:30 and 12:00; the two earliest
            // are both kitchen, so the sensor ordering ties and leaves them in time order.
            assertThat(template.select(Reading.class).where("sensor").eq("kitchen").or("sensor").eq("garden")
                    .orderBy("sensor").desc().earliest(2))
                    .containsExactly(kitchen9, kitchen11);
        }
    }

    @Nested
    class Errors {

        @Test
        void shouldRejectAnIdThatIsNotTemporal() {
            // Both calls fail while the query is built, before any result, because Person's id is
            // not temporal.
            assertThatIllegalStateException().isThrownBy(() -> template.select(Person.class).since(at("10:00")));
            assertThatIllegalStateException().isThrownBy(() -> template.select(Person.class).latest(1));
        }

        @Test
        void shouldRejectAnArgumentOfAnotherType() {
            // Reading's id is an Instant, so a LocalDateTime bound is an argument error rather
            // than a state error.
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class)
                    .since(LocalDateTime.of(2024, 3, 1, 10, 0)));
        }

        @Test
        void shouldRejectSinceTwice() {
            // A second since is a state error, not a replacement of the first bound.
            assertThatIllegalStateException().isThrownBy(() -> template.select(Reading.class)
                    .since(at("10:00")).since(at("11:00")));
        }

        @Test
        void shouldRejectSinceAfterUntil() {
            // An inverted range is caught in either call order, while equal bounds pass, as shown
            // in Intervals.
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class)
                    .until(at("10:00")).since(at("11:00")));
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class)
                    .since(at("11:00")).until(at("10:00")));
        }

        @Test
        void shouldRejectLastWithSinceOrUntil() {
            // last fixes both ends of the window, so it cannot join since or until in either
            // order.
            assertThatIllegalStateException().isThrownBy(() -> template.select(Reading.class)
                    .since(at("10:00")).last(Duration.ofHours(1)));
            assertThatIllegalStateException().isThrownBy(() -> template.select(Reading.class)
                    .last(Duration.ofHours(1)).until(at("12:00")));
        }

        @Test
        void shouldRejectLastOnAnIdWithoutAnInstant() {
            // The id is temporal but a LocalDate fixes no instant, so no duration back from the
            // clock can be applied.
            assertThatIllegalStateException().isThrownBy(() -> template.select(DailyReading.class)
                    .last(Duration.ofDays(1)));
        }

        @Test
        void shouldRejectANonPositiveCountOrDuration() {
            // Counts and durations must be strictly positive: 0, -1, zero and negative durations
            // are all argument errors.
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class).latest(0));
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class).earliest(-1));
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class).last(Duration.ZERO));
            assertThatIllegalArgumentException().isThrownBy(() -> template.select(Reading.class)
                    .last(Duration.ofHours(-1)));
        }

        @Test
        void shouldRejectALimitBeforeLatest() {
            // The object returned by limit is a Chronological at runtime, yet latest after a limit
            // is refused.
            assertThatIllegalStateException().isThrownBy(() -> ((TimeSeriesQuery.Chronological) template
                    .select(Reading.class).limit(3)).latest(2));
        }

        @Test
        void shouldRejectAnIdOrderingOppositeToTheChronology() {
            // latest conflicts with ascending id order and earliest with descending id order.
            assertThatIllegalStateException().isThrownBy(() -> template.select(Reading.class)
                    .orderBy("id").asc().latest(2));
            assertThatIllegalStateException().isThrownBy(() -> template.select(Reading.class)
                    .orderBy("id").desc().earliest(2));
        }
    }

    @Nested
    class Delegation {

        @Test
        void shouldInsertIntoTheStore() {
            Reading one = new Reading(at("14:00"), "attic", 15.0);
            Reading two = new Reading(at("15:00"), "attic", 16.0);

            // 14:00 lies after the clock, yet insert passes it through unfiltered and returns the
            // same instance.
            assertThat(template.insert(one)).isSameAs(one);
            assertThat(template.insert(List.of(two))).containsExactly(two);
            assertThat(store.find(Reading.class, one.getId())).containsSame(one);
            assertThat(store.find(Reading.class, two.getId())).containsSame(two);
        }

        @Test
        void shouldUpdateInTheStore() {
            // Reuses the ids of kitchen9 and garage10, so update replaces those stored readings.
            Reading one = new Reading(kitchen9.getId(), "kitchen", 30.0);
            Reading two = new Reading(garage10.getId(), "garage", 31.0);

            assertThat(template.update(one)).isSameAs(one);
            assertThat(template.update(List.of(two))).containsExactly(two);
            assertThat(store.find(Reading.class, one.getId())).containsSame(one);
            assertThat(store.find(Reading.class, two.getId())).containsSame(two);
        }

        @Test
        void shouldFindInTheStore() {
            assertThat(template.find(Reading.class, kitchen11.getId())).containsSame(kitchen11);
        }

        @Test
        void shouldDeleteFromTheStore() {
            // Deletion by entity, by list and by type with id removes four readings; the two left
            // appear in their order of insertion in store().
            template.delete(kitchen9);
            template.delete(List.of(garage10, kitchen11));
            template.delete(Reading.class, garden1130.getId());

            assertThat(store.select(Reading.class).result()).containsExactly(garage13, kitchen12);
        }
    }
}
