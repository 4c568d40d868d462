/*
 * Stand-in for LitePal 1.x's org.litepal.crud.ClusterQuery (the library could not be had): the
 * query begun by DataSupport.where(conditions), written from this app's callers. The conditions
 * are SQL with "?" placeholders followed by their values, bound as parameters.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows of the class in id order. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, DataSupport.selection(conditions),
                DataSupport.selectionArgs(conditions), "id ASC", null);
    }

    /** The matching row with the lowest id, or null when none matches. */
    public <T> T findFirst(Class<T> modelClass) {
        return DataSupport.first(DataSupport.query(modelClass, DataSupport.selection(conditions),
                DataSupport.selectionArgs(conditions), "id ASC", "1"));
    }

    /** The matching row with the highest id, or null when none matches. */
    public <T> T findLast(Class<T> modelClass) {
        return DataSupport.first(DataSupport.query(modelClass, DataSupport.selection(conditions),
                DataSupport.selectionArgs(conditions), "id DESC", "1"));
    }
}
