/*
 * Describes the schema for two entities, GptModel and GptParentModel, and hands it to a
 * BoxStoreBuilder. builder() calls getModel(), which fills a ModelBuilder through the two
 * buildEntity methods and serializes it to bytes, then registers the matching entity info objects.
 */
package com.dorvidor.ai;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * A master object to hold types, index, relation and model IDs.
 * Initialize using the associated builder.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(GptModel_.__INSTANCE);
        builder.entity(GptParentModel_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each id is a pair of a running number and a long unique value; lastEntityId repeats
        // GptParentModel's pair, which holds the highest entity number, 2.
        modelBuilder.lastEntityId(2, 5113066198638635706L);
        // Neither entity below declares an index or a relation.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityGptModel(modelBuilder);
        buildEntityGptParentModel(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityGptModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GptModel");
        // lastPropertyId repeats the pair of actor, whose number 12 is the highest here;
        // properties are matched by these ids, not by listing order, so firstMovieAnim (11) placed
        // before writeIndex (9) does not change the schema.
        entityBuilder.id(1, 3262463577327543537L).lastPropertyId(12, 6264051940225050344L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3646561457067473637L).flags(1);
        entityBuilder.property("parent_id", 6).id(2, 4738634558259414149L);
        entityBuilder.property("ui_type", 5).id(3, 5028525541485345318L);
        entityBuilder.property("role", 9).id(4, 4220017071800089240L);
        entityBuilder.property("content", 9).id(5, 2070783213414545639L);
        entityBuilder.property("from", 9).id(6, 547475900545699664L);
        entityBuilder.property("org", 9).id(7, 3656311249031209857L);
        entityBuilder.property("isWriting", 1).id(8, 1704147879326589725L);
        entityBuilder.property("firstMovieAnim", 1).id(11, 1547996404375676969L);
        entityBuilder.property("writeIndex", 5).id(9, 5173428844661858263L);
        entityBuilder.property("movie", 9).id(10, 6674848111596827772L);
        entityBuilder.property("actor", 9).id(12, 6264051940225050344L);

        entityBuilder.entityDone();
    }

    private static void buildEntityGptParentModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GptParentModel");
        // Here lastPropertyId repeats the pair of content, number 3, the highest of this entity.
        entityBuilder.id(2, 5113066198638635706L).lastPropertyId(3, 6634451560527412910L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 15396940519056541L).flags(1);
        entityBuilder.property("title", 9).id(2, 9101646276543999046L);
        entityBuilder.property("content", 9).id(3, 6634451560527412910L);

        entityBuilder.entityDone();
    }

}
