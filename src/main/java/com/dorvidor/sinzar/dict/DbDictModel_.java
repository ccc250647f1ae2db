/*
 * Describes the DbDictModel entity to the ObjectBox runtime: its name, entity id 2, its eight
 * properties, how to read an object's id and how to make a cursor for it. The getters only return
 * the static fields, so the store builder and queries share one description. Property ids 1 to 8
 * here must match those in the model that MyObjectBox builds and those the cursor writes in put.
 */
package com.dorvidor.sinzar.dict;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DbDictModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DbDictModel_ implements EntityInfo<DbDictModel> {

    public static final String __DB_NAME = "DbDictModel";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "DbDictModel";
    public static final Class<DbDictModel> __ENTITY_CLASS = DbDictModel.class;
    /**
     * Every cursor the store opens for this entity comes from this factory, which builds a
     * DbDictModelCursor.
     */
    public static final CursorFactory<DbDictModel> __CURSOR_FACTORY = new DbDictModelCursor.Factory();
    static final DbDictModelIdGetter __ID_GETTER = new DbDictModelIdGetter();

    /**
     * This is declared before the properties because each property constructor receives it, and
     * static fields initialize in source order, so moving it below them would hand them null.
     */
    public final static DbDictModel_ __INSTANCE = new DbDictModel_();

    public static final io.objectbox.Property<DbDictModel>[] __ALL_PROPERTIES;
    /**
     * The arguments are the entity info, the position in __ALL_PROPERTIES (0 to 7), the model id
     * (1 to 8), the Java type and the name; the last two arguments mark this as the id property,
     * stored as "id".
     */
    public static final io.objectbox.Property<DbDictModel> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<DbDictModel> word =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "word");
    public static final io.objectbox.Property<DbDictModel> wordInitials =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "wordInitials");
    public static final io.objectbox.Property<DbDictModel> trans =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "trans");
    public static final io.objectbox.Property<DbDictModel> transUg =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "transUg");
    public static final io.objectbox.Property<DbDictModel> pronunciation =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "pronunciation");
    public static final io.objectbox.Property<DbDictModel> adjective =
            new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "adjective");
    public static final io.objectbox.Property<DbDictModel> mainTranslations =
            new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "mainTranslations");

    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DbDictModel> __ID_PROPERTY = id;

    static {
        // The static block runs after the property fields above, so every element is already set;
        // the array order follows each property's position argument.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
                id,
                word,
                wordInitials,
                trans,
                transUg,
                pronunciation,
                adjective,
                mainTranslations
        };
    }

    @Override
    public Class<DbDictModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "DbDictModel";
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public io.objectbox.Property<DbDictModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DbDictModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "DbDictModel";
    }

    @Override
    public IdGetter<DbDictModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DbDictModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class DbDictModelIdGetter implements io.objectbox.internal.IdGetter<DbDictModel> {
        @Override
        public long getId(DbDictModel object) {
            return object.getId();
        }
    }

}
