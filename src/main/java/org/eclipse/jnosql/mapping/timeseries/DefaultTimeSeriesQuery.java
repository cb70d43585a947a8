/*
 * Records a fluent time-series query as deferred conditions and sortings, then replays them
 * against a fresh mapper pipeline from the supplier on each terminal call (count, result, stream,
 * singleResult, latest, earliest). Builder calls set pending state (logic, field name, negation,
 * order name), which the next operator or direction call turns into a Condition or Sorting.
 * Temporal methods check the @Id type and how intervals combine, then append AND conditions on the
 * id field. At execution, build reads the clock only when last is set, then chains where/and/or,
 * orderBy, limit and skip in that order and returns the furthest stage reached.
 */
package org.eclipse.jnosql.mapping.timeseries;

import jakarta.data.Direction;
import jakarta.nosql.QueryMapper;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.eclipse.jnosql.mapping.metadata.EntityMetadata;
import org.eclipse.jnosql.mapping.metadata.FieldMetadata;

/**
 * Accumulates the entity pipeline and the temporal intervals of a time-series query.
 * <p>
 * Conditions are recorded as deferred operations and only replayed when the query is
 * executed, because relative intervals such as {@code last(Duration)} need the reference
 * instant to be captured at the moment the query is built, not when it is declared.
 */
final class DefaultTimeSeriesQuery implements TimeSeriesQuery.From, TimeSeriesQuery.Where, TimeSeriesQuery.NotCondition,
        TimeSeriesQuery.Order, TimeSeriesQuery.NameOrder, QueryMapper.MapperLimit, QueryMapper.MapperSkip {

    private static final Set<Class<?>> TEMPORAL_TYPES = Set.of(Instant.class, LocalDateTime.class, LocalDate.class,
            OffsetDateTime.class, ZonedDateTime.class);

    /**
     * Types that denote a fixed instant, so the clock's Instant can be converted without choosing
     * a zone; LocalDateTime and LocalDate are excluded from last.
     */
    private static final Set<Class<?>> RELATIVE_TYPES = Set.of(Instant.class, OffsetDateTime.class, ZonedDateTime.class);

    private final EntityMetadata mapping;

    /**
     * Called once per build, so every execution starts from a new pipeline and replays all
     * recorded conditions onto it.
     */
    private final Supplier<QueryMapper.MapperFrom> source;

    /**
     * Read only in build, and only when last was set, to fix the end of the relative interval.
     */
    private final Clock clock;

    /**
     * Replayed in insertion order; the first entry always opens the where clause, whatever its
     * logic.
     */
    private final List<Condition> conditions = new ArrayList<>();

    private final List<Sorting> sortings = new ArrayList<>();

    /**
     * Logic for the next recorded condition, set by where, and or or.
     */
    private Logic pendingLogic = Logic.WHERE;

    /**
     * Field name consumed by the next operator call and cleared to null once a condition is
     * recorded.
     */
    private String pendingName;

    /**
     * Set by not() and cleared after the next condition is recorded.
     */
    private boolean pendingNegate;

    /**
     * Field named by the last orderBy, read by asc and desc.
     */
    private String pendingOrder;

    /**
     * Zero means no offset; build applies skip only when it is positive.
     */
    private long skip;

    /**
     * Zero means no limit; a positive value also makes latest and earliest throw.
     */
    private long limit;

    /**
     * Kept to reject a second since and a since later than until.
     */
    private Temporal since;

    private Temporal until;

    /**
     * Non-null marks a relative interval: it blocks since and until and makes build read the
     * clock.
     */
    private Duration last;

    DefaultTimeSeriesQuery(EntityMetadata mapping, Supplier<QueryMapper.MapperFrom> source, Clock clock) {
        this.mapping = Objects.requireNonNull(mapping, "mapping is required");
        this.source = Objects.requireNonNull(source, "source is required");
        this.clock = Objects.requireNonNull(clock, "clock is required");
    }

    @Override
    public TimeSeriesQuery.NameCondition where(String name) {
        return pending(Logic.WHERE, name);
    }

    @Override
    public TimeSeriesQuery.NameCondition and(String name) {
        return pending(Logic.AND, name);
    }

    @Override
    public TimeSeriesQuery.NameCondition or(String name) {
        return pending(Logic.OR, name);
    }

    /**
     * Only stores the logic and name; nothing reaches the pipeline until an operator records a
     * Condition.
     */
    private TimeSeriesQuery.NameCondition pending(Logic logic, String name) {
        Objects.requireNonNull(name, "name is required");
        this.pendingLogic = logic;
        this.pendingName = name;
        return this;
    }

    @Override
    public TimeSeriesQuery.NotCondition not() {
        this.pendingNegate = true;
        return this;
    }

    @Override
    public <T> TimeSeriesQuery.Where eq(T value) {
        Objects.requireNonNull(value, "value is required");
        // The operator ignores the reference instant; value is captured now and applied at build.
        return condition((condition, reference) -> condition.eq(value));
    }

    @Override
    public TimeSeriesQuery.Where like(String value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.like(value));
    }

    @Override
    public TimeSeriesQuery.Where contains(String value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.contains(value));
    }

    @Override
    public TimeSeriesQuery.Where startsWith(String value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.startsWith(value));
    }

    @Override
    public TimeSeriesQuery.Where endsWith(String value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.endsWith(value));
    }

    @Override
    public <T> TimeSeriesQuery.Where gt(T value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.gt(value));
    }

    @Override
    public <T> TimeSeriesQuery.Where gte(T value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.gte(value));
    }

    @Override
    public <T> TimeSeriesQuery.Where lt(T value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.lt(value));
    }

    @Override
    public <T> TimeSeriesQuery.Where lte(T value) {
        Objects.requireNonNull(value, "value is required");
        return condition((condition, reference) -> condition.lte(value));
    }

    @Override
    public <T> TimeSeriesQuery.Where between(T valueA, T valueB) {
        Objects.requireNonNull(valueA, "valueA is required");
        Objects.requireNonNull(valueB, "valueB is required");
        return condition((condition, reference) -> condition.between(valueA, valueB));
    }

    @Override
    public <T> TimeSeriesQuery.Where in(Iterable<T> values) {
        Objects.requireNonNull(values, "values is required");
        return condition((condition, reference) -> condition.in(values));
    }

    /**
     * Snapshots the pending logic, name and negation into a Condition, then clears name and
     * negation.
     */
    private TimeSeriesQuery.Where condition(BiFunction<QueryMapper.MapperNameCondition, Instant, QueryMapper.MapperWhere> operator) {
        this.conditions.add(new Condition(this.pendingLogic, this.pendingName, this.pendingNegate, operator));
        this.pendingName = null;
        this.pendingNegate = false;
        return this;
    }

    @Override
    public TimeSeriesQuery.Order orderBy(String name) {
        Objects.requireNonNull(name, "name is required");
        this.pendingOrder = name;
        return this;
    }

    @Override
    public TimeSeriesQuery.NameOrder asc() {
        this.sortings.add(new Sorting(this.pendingOrder, Direction.ASC));
        return this;
    }

    @Override
    public TimeSeriesQuery.NameOrder desc() {
        this.sortings.add(new Sorting(this.pendingOrder, Direction.DESC));
        return this;
    }

    /**
     * Stored only; applied after the limit, if any, in build.
     */
    @Override
    public QueryMapper.MapperSkip skip(long start) {
        this.skip = start;
        return this;
    }

    @Override
    public QueryMapper.MapperLimit limit(long limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Checks run in order: the id must be temporal, start must be exactly the id's class, since
     * must not repeat, last must be absent, and start must not be after until. Equal bounds pass
     * because isAfter is strict.
     */
    @Override
    public TimeSeriesQuery.Where since(Temporal start) {
        Objects.requireNonNull(start, "start is required");
        FieldMetadata id = temporalId();
        requireSameType(id, start, "start");
        if (this.since != null) {
            throw new IllegalStateException("since was already defined for this query");
        }
        requireNoRelativeInterval("since");
        if (this.until != null && isAfter(start, this.until)) {
            throw new IllegalArgumentException("since " + start + " is after until " + this.until);
        }
        this.since = start;
        // Recorded as an AND gte on the id field, so the bound is inclusive.
        return temporalCondition(id, (condition, reference) -> condition.gte(start));
    }

    @Override
    public TimeSeriesQuery.Where until(Temporal end) {
        Objects.requireNonNull(end, "end is required");
        FieldMetadata id = temporalId();
        requireSameType(id, end, "end");
        if (this.until != null) {
            throw new IllegalStateException("until was already defined for this query");
        }
        requireNoRelativeInterval("until");
        // Rejects until(9:00) after since(10:00) with the same id type, but until(10:00) after
        // since(10:00) is accepted.
        if (this.since != null && isAfter(this.since, end)) {
            throw new IllegalArgumentException("until " + end + " is before since " + this.since);
        }
        this.until = end;
        return temporalCondition(id, (condition, reference) -> condition.lte(end));
    }

    @Override
    public TimeSeriesQuery.Where last(Duration duration) {
        Objects.requireNonNull(duration, "duration is required");
        // Both zero and negative durations are rejected, so the interval always has positive
        // length.
        if (duration.isZero() || duration.isNegative()) {
            throw new IllegalArgumentException("duration must be positive but was " + duration);
        }
        FieldMetadata id = temporalId();
        Class<?> type = id.type();
        if (!RELATIVE_TYPES.contains(type)) {
            throw new IllegalStateException("last(Duration) requires an identifier of type Instant, OffsetDateTime or "
                    + "ZonedDateTime to avoid guessing a time zone, but " + this.mapping.name() + "." + id.fieldName()
                    + " is " + type.getName());
        }
        if (this.last != null) {
            throw new IllegalStateException("last was already defined for this query");
        }
        // Checked after the id-type check, so a non-relative id type is reported first.
        if (this.since != null || this.until != null) {
            throw new IllegalStateException("last cannot be combined with since or until");
        }
        this.last = duration;
        // Both bounds read the same reference from one build; for PT1H and a clock at 10:00Z the
        // id must fall between 09:00Z and 10:00Z inclusive, converted to the id type in UTC.
        temporalCondition(id, (condition, reference) -> condition.gte(convert(type, reference.minus(duration))));
        return temporalCondition(id, (condition, reference) -> condition.lte(convert(type, reference)));
    }

    @Override
    public <T> List<T> latest(int count) {
        return chronological(count, Direction.DESC);
    }

    @Override
    public <T> List<T> earliest(int count) {
        return chronological(count, Direction.ASC);
    }

    /**
     * Uses no chronological ordering, so only explicit sortings, the stored limit and skip apply.
     */
    @Override
    public long count() {
        return build(null, this.limit).count();
    }

    @Override
    public <T> List<T> result() {
        return build(null, this.limit).result();
    }

    @Override
    public <T> Stream<T> stream() {
        return build(null, this.limit).stream();
    }

    @Override
    public <T> Optional<T> singleResult() {
        return build(null, this.limit).singleResult();
    }

    /**
     * latest(5) builds an id ordering DESC, limit 5, plus any stored skip. The early temporalId
     * call makes a bad id type fail before the limit check and before any pipeline is fetched.
     */
    private <T> List<T> chronological(int count, Direction direction) {
        if (count <= 0) {
            throw new IllegalArgumentException("count must be positive but was " + count);
        }
        temporalId();
        if (this.limit > 0) {
            throw new IllegalStateException(
                    "latest and earliest define the limit, so a limit cannot be configured before them");
        }
        return build(direction, count).result();
    }

    /**
     * Always AND with no negation; when it is the first condition, build still opens it with
     * where.
     */
    private TimeSeriesQuery.Where temporalCondition(FieldMetadata id,
                                                    BiFunction<QueryMapper.MapperNameCondition, Instant, QueryMapper.MapperWhere> operator) {
        this.conditions.add(new Condition(Logic.AND, id.fieldName(), false, operator));
        return this;
    }

    private FieldMetadata temporalId() {
        FieldMetadata id = this.mapping.id().orElseThrow(() -> new IllegalStateException(
                "The entity " + this.mapping.name() + " has no attribute annotated with @Id, which is required"
                        + " by temporal operations"));
        if (!TEMPORAL_TYPES.contains(id.type())) {
            throw new IllegalStateException("The @Id attribute " + this.mapping.name() + "." + id.fieldName()
                    + " is of type " + id.type().getName() + ", which does not support temporal operations."
                    + " Supported types: Instant, LocalDateTime, LocalDate, OffsetDateTime and ZonedDateTime");
        }
        return id;
    }

    /**
     * Exact class equality: an Instant argument for a LocalDateTime id is rejected rather than
     * converted.
     */
    private void requireSameType(FieldMetadata id, Temporal value, String argument) {
        if (!id.type().equals(value.getClass())) {
            throw new IllegalArgumentException("The " + argument + " argument is of type " + value.getClass().getName()
                    + " but the @Id attribute " + this.mapping.name() + "." + id.fieldName() + " is of type "
                    + id.type().getName());
        }
    }

    private void requireNoRelativeInterval(String operation) {
        if (this.last != null) {
            throw new IllegalStateException(operation + " cannot be combined with last");
        }
    }

    /**
     * Both arguments have the id's class, which requireSameType ensured, so the casts hold.
     * OffsetDateTime and ZonedDateTime use isAfter, which compares instants only, so the same
     * instant at different offsets is not after; other types use compareTo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean isAfter(Temporal first, Temporal second) {
        if (first instanceof OffsetDateTime offset) {
            return offset.isAfter((OffsetDateTime) second);
        }
        if (first instanceof ZonedDateTime zoned) {
            return zoned.isAfter((ZonedDateTime) second);
        }
        return (((Comparable) first).compareTo(second) > 0);
    }

    /**
     * Only reached for RELATIVE_TYPES; OffsetDateTime and ZonedDateTime are expressed at UTC, and
     * an Instant is returned unchanged.
     */
    private static Temporal convert(Class<?> type, Instant instant) {
        if (OffsetDateTime.class.equals(type)) {
            return OffsetDateTime.ofInstant(instant, ZoneOffset.UTC);
        }
        if (ZonedDateTime.class.equals(type)) {
            return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC);
        }
        return instant;
    }

    private QueryMapper.MapperQueryBuild build(Direction chronological, long maxResults) {
        // Stays null without last, since the only operators that read it are the two last bounds.
        Instant reference = this.last == null ? null : this.clock.instant();
        QueryMapper.MapperFrom from = this.source.get();
        QueryMapper.MapperWhere where = null;
        // The first condition uses from.where even if it was recorded with and or or; after that
        // only OR maps to or, and both WHERE and AND map to and.
        for (Condition condition : this.conditions) {
            Object o;
            if (where == null) {
                o = from.where(condition.name());
            } else if (condition.logic() == Logic.OR) {
                o = where.or(condition.name());
            } else {
                o = where.and(condition.name());
            }
            // Negation is applied after naming the field and before the operator, matching the
            // mapper's name, not, operator order.
            if (condition.negate()) {
                o = ((QueryMapper.MapperNameCondition) o).not();
            }
            where = condition.operator().apply((QueryMapper.MapperNameCondition) o, reference);
        }
        QueryMapper.MapperNameOrder order = null;
        // Each ordering chains from the furthest stage so far: a previous order, else where, else
        // from.
        for (Sorting sorting : sorting(chronological)) {
            QueryMapper.MapperOrder next;
            if (order != null) {
                next = order.orderBy(sorting.name());
            } else if (where != null) {
                next = where.orderBy(sorting.name());
            } else {
                next = from.orderBy(sorting.name());
            }
            order = sorting.direction() == Direction.ASC ? next.asc() : next.desc();
        }
        // maxResults is the stored limit or the latest/earliest count; skip is chained after the
        // limit when positive.
        if (maxResults > 0) {
            QueryMapper.MapperLimit limited;
            if (order != null) {
                limited = order.limit(maxResults);
            } else if (where != null) {
                limited = where.limit(maxResults);
            } else {
                limited = from.limit(maxResults);
            }
            return this.skip > 0 ? limited.skip(this.skip) : limited;
        }
        // Without a limit, skip is applied to the furthest stage reached.
        if (this.skip > 0) {
            if (order != null) {
                return order.skip(this.skip);
            }
            if (where != null) {
                return where.skip(this.skip);
            }
            return from.skip(this.skip);
        }
        if (order != null) {
            return order;
        }
        return where != null ? where : from;
    }

    /**
     * With no chronological direction the explicit sortings are used as recorded. Otherwise the id
     * ordering comes first, and explicit sortings that map to the same column through columnField
     * are dropped if they agree or throw if they differ. For example, an ASC ordering on the id
     * followed by latest throws.
     */
    private List<Sorting> sorting(Direction chronological) {
        if (chronological == null) {
            return this.sortings;
        }
        FieldMetadata id = temporalId();
        String idColumn = this.mapping.columnField(id.fieldName());
        List<Sorting> result = new ArrayList<>();
        result.add(new Sorting(id.fieldName(), chronological));
        for (Sorting sorting : this.sortings) {
            if (idColumn.equals(this.mapping.columnField(sorting.name()))) {
                if (sorting.direction() != chronological) {
                    throw new IllegalStateException("The explicit " + sorting.direction() + " ordering by "
                            + sorting.name() + " conflicts with the " + chronological + " chronological ordering");
                }
                continue;
            }
            result.add(sorting);
        }
        return result;
    }

    /**
     * WHERE marks a condition opened by where; after the first condition build handles it like
     * AND.
     */
    private enum Logic {
        WHERE, AND, OR
    }

    /**
     * One recorded predicate; the operator takes the named condition stage and the reference
     * instant, which is null unless last was set.
     */
    private record Condition(Logic logic, String name, boolean negate,
                             BiFunction<QueryMapper.MapperNameCondition, Instant, QueryMapper.MapperWhere> operator) {
    }

    /**
     * One recorded ordering, replayed by build in list order.
     */
    private record Sorting(String name, Direction direction) {
    }
}
