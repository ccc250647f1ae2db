/*
 * Builds the binary schema for the DbDictModel store and passes it, with the entity info, to a
 * BoxStoreBuilder that the caller finishes and builds. getModel records the last-used ids, then
 * buildEntityDbDictModel adds the one entity with its eight properties.
 */
package com.dorvidor.sinzar.dict;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

@SuppressWarnings("ALL")
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DbDictModel_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each id is paired with a uid, and these pairs repeat the entity's id, the word index
        // and, below, the last property, so adding an entity, index or property means raising the
        // matching pair here too.
        modelBuilder.lastEntityId(2, 7498870558742274865L);
        modelBuilder.lastIndexId(3, 8258527364242566001L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityDbDictModel(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityDbDictModel(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DbDictModel");
        entityBuilder.id(2, 7498870558742274865L).lastPropertyId(8, 5177988906864392512L);

        entityBuilder.flags(1);

        entityBuilder.property("id", 6)
                .id(1, 6604243896031840289L)
                .flags(129);

        // Only word has an index, and its index pair is the one recorded as lastIndexId.
        entityBuilder.property("word", 9)
                .id(2, 5675362433779855073L)
                .flags(34848)
                .indexId(3, 8258527364242566001L);

        entityBuilder.property("wordInitials", 9)
                .id(3, 4524471091874247844L);

        entityBuilder.property("trans", 9)
                .id(4, 2461402384538114104L);

        entityBuilder.property("transUg", 9)
                .id(5, 6800837014804803806L);

        entityBuilder.property("pronunciation", 9)
                .id(6, 7909944594627658304L);

        entityBuilder.property("adjective", 9)
                .id(7, 8314390135459573282L);

        entityBuilder.property("mainTranslations", 9)
                .id(8, 5177988906864392512L);

        entityBuilder.entityDone();
    }

}
