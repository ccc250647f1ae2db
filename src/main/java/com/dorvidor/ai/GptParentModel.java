/*
 * Stores one parent record with a title and content in ObjectBox, plus an isSelect flag that is
 * never stored and starts false after every load.
 */
package com.dorvidor.ai;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

@Entity
public class GptParentModel {
    /**
     * 0 marks a new object; the store assigns the id on put.
     */
    @Id(assignable = false)
    public long id;
    public String title = "";
    public String content = "";

    @Transient
    public boolean isSelect = false;

    public GptParentModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public GptParentModel() {
    }
}
