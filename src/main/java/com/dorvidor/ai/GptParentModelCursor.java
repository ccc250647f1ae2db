/*
 * Writes GptParentModel objects into the ObjectBox store in a single native put. title and content
 * are passed with their schema property ids from GptParentModel_, and the factory lets the store
 * create this cursor inside a transaction.
 */
package com.dorvidor.ai;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR
 **/
public final class GptParentModelCursor extends Cursor<GptParentModel> {
    private static final GptParentModel_.GptParentModelIdGetter ID_GETTER = GptParentModel_.__ID_GETTER;


    private final static int __ID_title = GptParentModel_.title.id;
    private final static int __ID_content = GptParentModel_.content.id;

    public GptParentModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GptParentModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GptParentModel entity) {
        // Reads the public id field, so 0 means not yet stored.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GptParentModel entity) {
        // A null string gives property id 0, which leaves its slot unused instead of writing it.
        int __id2 = entity.title != null ? __ID_title : 0;
        int __id3 = entity.content != null ? __ID_content : 0;
        // Flag 3 begins and completes the put in one call; entity.id of 0 inserts a new row, and
        // any other value overwrites that row. Every numeric slot is passed with id 0 because the
        // entity has no numeric fields to store.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id2, entity.title, __id3, entity.content,
                0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0, 0, 0);
        // The assigned id goes back on the object so a later put updates the same row.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<GptParentModel> {
        @Override
        public Cursor<GptParentModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GptParentModelCursor(tx, cursor, boxStore);
        }
    }
}
