/*
 * Stand-in for xUtils 2's WhereBuilder (com.lidroid.xutils, not served by a registry): a WHERE
 * clause of "column op ?" terms joined by AND; the values are bound as parameters. b() with no
 * term matches every row.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    WhereBuilder and(String columnName, String op, Object value) {
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        if (value == null && "=".equals(op)) {
            clause.append(columnName).append(" IS NULL");
        } else {
            clause.append(columnName).append(' ').append(op).append(" ?");
            args.add(String.valueOf(value));
        }
        return this;
    }

    /** The clause for SQLiteDatabase, or null when there is no term. */
    public String getClause() {
        return clause.length() == 0 ? null : clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
