/*
 * Writes GptModel objects into the ObjectBox store through its native put calls. Each field is
 * passed as a pair of schema property id and value, with the ids read once from GptModel_. The
 * factory is the hook that GptModel_ hands the store so it can create this cursor inside a
 * transaction.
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
public final class GptModelCursor extends Cursor<GptModel> {
    private static final GptModel_.GptModelIdGetter ID_GETTER = GptModel_.__ID_GETTER;


    /**
     * Schema property ids, not field positions; for example firstMovieAnim is id 11 while it is
     * the ninth property.
     */
    private final static int __ID_parent_id = GptModel_.parent_id.id;
    private final static int __ID_ui_type = GptModel_.ui_type.id;
    private final static int __ID_role = GptModel_.role.id;
    private final static int __ID_content = GptModel_.content.id;
    private final static int __ID_from = GptModel_.from.id;
    private final static int __ID_org = GptModel_.org.id;
    private final static int __ID_isWriting = GptModel_.isWriting.id;
    private final static int __ID_firstMovieAnim = GptModel_.firstMovieAnim.id;
    private final static int __ID_writeIndex = GptModel_.writeIndex.id;
    private final static int __ID_movie = GptModel_.movie.id;
    private final static int __ID_actor = GptModel_.actor.id;

    public GptModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GptModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GptModel entity) {
        // Reads the public id field through GptModel_'s getter, so 0 means not yet stored.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GptModel entity) {
        // A property id of 0 leaves that slot unused, so a null string is simply not written
        // rather than stored as null text.
        int __id6 = entity.role != null ? __ID_role : 0;
        int __id7 = entity.content != null ? __ID_content : 0;
        int __id10 = entity.from != null ? __ID_from : 0;
        int __id11 = entity.org != null ? __ID_org : 0;
        // The first of two calls: flag 1 begins the put with the four strings role, content, from
        // and org, and no id is passed yet.
        collect400000(cursor, 0, 1,
                __id6, entity.role, __id7, entity.content, __id10, entity.from, __id11, entity.org);
        int __id12 = entity.movie != null ? __ID_movie : 0;
        int __id13 = entity.actor != null ? __ID_actor : 0;
        // Flag 2 completes the put with movie, actor and the numeric fields, passing entity.id so
        // that 0 inserts and a non-zero id overwrites that row.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id12, entity.movie, __id13, entity.actor,
                0, null, 0, null,
                __ID_parent_id, entity.parent_id, __ID_ui_type, entity.ui_type, __ID_writeIndex, entity.writeIndex, __ID_isWriting, entity.isWriting ? 1 : 0, __ID_firstMovieAnim, entity.firstMovieAnim ? 1 : 0,
                0, 0,
                0, 0, 0, 0);
        // The new or kept id is stored back, so a second put of the same object updates rather
        // than duplicates it.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<GptModel> {
        @Override
        public Cursor<GptModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GptModelCursor(tx, cursor, boxStore);
        }
    }
}
