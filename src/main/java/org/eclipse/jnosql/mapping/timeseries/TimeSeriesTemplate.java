package org.eclipse.jnosql.mapping.timeseries;

import org.eclipse.jnosql.mapping.semistructured.SemiStructuredTemplate;

/**
 * The Time series template to execute the operations remote of the Time series, such as store, delete, and others.
 */
public interface TimeSeriesTemplate extends SemiStructuredTemplate {

    /**
     * Narrows select so that queries start in the time-series fluent API.
     */
    @Override
    <T> TimeSeriesQuery.From select(Class<T> type);

}
