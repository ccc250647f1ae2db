/*
 * Describes the GptParentModel entity to ObjectBox: entity id 2, the cursor factory, the id getter
 * and the three stored properties. GptParentModelCursor reads the title and content ids from here
 * when writing, and each EntityInfo getter returns one of these static fields.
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
public final class GptParentModel_ implements EntityInfo<GptParentModel> {
    // @formatter:off
    public static final String __DB_NAME = "GptParentModel";
    /**
     * Must stay distinct from GptModel_'s entity id of 1.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "GptParentModel";
    public static final Class<GptParentModel> __ENTITY_CLASS = GptParentModel.class;
    public static final CursorFactory<GptParentModel> __CURSOR_FACTORY = new GptParentModelCursor.Factory();
    @Internal
    static final GptParentModelIdGetter __ID_GETTER = new GptParentModelIdGetter();
    /**
     * Set before the Property fields, which take this instance as they are built; static fields
     * run in text order.
     */
    public final static GptParentModel_ __INSTANCE = new GptParentModel_();

    /**
     * Position 0 and schema id 1; true marks it as the id property.
     */
    public final static Property<GptParentModel>
            id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Schema id 2 is the id the cursor writes title under, so changing it changes which stored
     * field receives the title.
     */
    public final static Property<GptParentModel> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");
    public final static Property<GptParentModel> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    @SuppressWarnings("unchecked")
    public final static Property<GptParentModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            content
    };
    public final static Property<GptParentModel> __ID_PROPERTY = id;
    // @formatter:on

    @Override
    public Class<GptParentModel> getEntityClass() {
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
    public CursorFactory<GptParentModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GptParentModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<GptParentModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<GptParentModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class GptParentModelIdGetter implements IdGetter<GptParentModel> {
        @Override
        public long getId(GptParentModel object) {
            return object.id;
        }
    }

}
