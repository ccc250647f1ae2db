/*
 * Describes the GptModel entity to ObjectBox: its name, entity id 1, the cursor factory, the id
 * getter and one Property per stored field. GptModelCursor reads the property ids from here when
 * it writes, and queries use the Property fields to name columns. The store reads everything
 * through the EntityInfo getters, each of which returns one of these static fields.
 */
package com.dorvidor.ai;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ENTITY
 **/
public final class GptModel_ implements EntityInfo<GptModel> {
    // @formatter:off
    public static final String __DB_NAME = "GptModel";
    /**
     * Must differ from the other entities; GptParentModel_ uses 2.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "GptModel";
    public static final Class<GptModel> __ENTITY_CLASS = GptModel.class;
    public static final CursorFactory<GptModel> __CURSOR_FACTORY = new GptModelCursor.Factory();
    @Internal
    static final GptModelIdGetter __ID_GETTER = new GptModelIdGetter();
    /**
     * Must be set before the Property fields below, since static fields run in text order and each
     * Property takes this instance; moving it lower would hand them null.
     */
    public final static GptModel_ __INSTANCE = new GptModel_();

    /**
     * The two numbers are the position in __ALL_PROPERTIES and the schema id; the trailing true
     * marks this as the id property.
     */
    public final static Property<GptModel>
            id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<GptModel> parent_id = new Property<>(__INSTANCE, 1, 2, long.class, "parent_id");
    public final static Property<GptModel> ui_type = new Property<>(__INSTANCE, 2, 3, int.class, "ui_type");
    public final static Property<GptModel> role = new Property<>(__INSTANCE, 3, 4, String.class, "role");
    public final static Property<GptModel> content = new Property<>(__INSTANCE, 4, 5, String.class, "content");
    public final static Property<GptModel> from = new Property<>(__INSTANCE, 5, 6, String.class, "from");
    public final static Property<GptModel> org = new Property<>(__INSTANCE, 6, 7, String.class, "org");
    public final static Property<GptModel> isWriting = new Property<>(__INSTANCE, 7, 8, boolean.class, "isWriting");
    /**
     * Position 8 but id 11; the cursor writes the value under the id, so changing an id here
     * changes which stored field the value lands in.
     */
    public final static Property<GptModel> firstMovieAnim = new Property<>(__INSTANCE, 8, 11, boolean.class, "firstMovieAnim");
    public final static Property<GptModel> writeIndex = new Property<>(__INSTANCE, 9, 9, int.class, "writeIndex");
    public final static Property<GptModel> movie = new Property<>(__INSTANCE, 10, 10, String.class, "movie");
    public final static Property<GptModel> actor = new Property<>(__INSTANCE, 11, 12, String.class, "actor");

    /**
     * The order here must follow the first number of each Property, from 0 up to 11.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GptModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            parent_id,
            ui_type,
            role,
            content,
            from,
            org,
            isWriting,
            firstMovieAnim,
            writeIndex,
            movie,
            actor
    };
    /**
     * getIdProperty returns this, so id queries and the id getter both go through the id field.
     */
    public final static Property<GptModel> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public Class<GptModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<GptModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GptModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<GptModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<GptModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class GptModelIdGetter implements IdGetter<GptModel> {
        @Override
        public long getId(GptModel object) {
            return object.id;
        }
    }

}
