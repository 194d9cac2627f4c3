/*
 * The server stand-in's in-memory data: named tables of rows (each row a JSON object sent to the
 * app as it stands), uploaded files, and one id sequence.
 */
package com.renvivex.mengmeng.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> tables = new LinkedHashMap<>();
    private int lastId = 1000;

    /** The rows of one table by id, in insertion order. */
    public Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a row under a new id, stored in the row as "id" (an int), and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        int id = ++lastId;
        row.put("id", id);
        table(table).put(String.valueOf(id), row);
        return row;
    }

    public Map<String, Object> get(String table, Object id) {
        return id == null ? null : table(table).get(String.valueOf(id));
    }

    public List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> where) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table).values()) {
            if (where.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows of page pageNum (from 1) of pageSize rows. */
    public static <T> List<T> page(List<T> rows, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    public int nextId() {
        return ++lastId;
    }
}
