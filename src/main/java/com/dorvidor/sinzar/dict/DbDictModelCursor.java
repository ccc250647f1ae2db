package com.dorvidor.sinzar.dict;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Generated code used by ObjectBox to access properties of {@link DbDictModel}.
 *
 * @generated
 */
public final class DbDictModelCursor extends Cursor<DbDictModel> {
    private static final DbDictModel_.DbDictModelIdGetter ID_GETTER = DbDictModel_.__ID_GETTER;

    private final static int __ID_word = DbDictModel_.word.id;
    private final static int __ID_wordInitials = DbDictModel_.wordInitials.id;
    private final static int __ID_trans = DbDictModel_.trans.id;
    private final static int __ID_transUg = DbDictModel_.transUg.id;
    private final static int __ID_pronunciation = DbDictModel_.pronunciation.id;
    private final static int __ID_adjective = DbDictModel_.adjective.id;
    private final static int __ID_mainTranslations = DbDictModel_.mainTranslations.id;

    public DbDictModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DbDictModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DbDictModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return the id assigned to the entity
     */
    @Override
    public long put(DbDictModel entity) {
        String word = entity.getWord();
        int __id2 = word != null ? __ID_word : 0;
        String wordInitials = entity.getWordInitials();
        int __id3 = wordInitials != null ? __ID_wordInitials : 0;
        String trans = entity.getTrans();
        int __id4 = trans != null ? __ID_trans : 0;
        String transUg = entity.getTransUg();
        int __id5 = transUg != null ? __ID_transUg : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, word, __id3, wordInitials,
                __id4, trans, __id5, transUg);
        String pronunciation = entity.getPronunciation();
        int __id6 = pronunciation != null ? __ID_pronunciation : 0;
        String adjective = entity.getAdjective();
        int __id7 = adjective != null ? __ID_adjective : 0;
        String mainTranslations = entity.getMainTranslations();
        int __id8 = mainTranslations != null ? __ID_mainTranslations : 0;
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id6, pronunciation, __id7, adjective, __id8, mainTranslations, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DbDictModel> {
        @Override
        public Cursor<DbDictModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DbDictModelCursor(tx, cursor, boxStore);
        }
    }
}
