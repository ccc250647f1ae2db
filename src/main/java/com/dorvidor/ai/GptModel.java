/*
 * Holds one chat message, stored as an ObjectBox entity, shown as a row in a multi-type list, and
 * usable as a commonmark Block so it can sit in a markdown node tree. ui_type is set from the role
 * when a message is built, and the list uses it as the row's view type. Fields marked @Transient
 * hold per-row display state that is never written to the store.
 */
package com.dorvidor.ai;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.commonmark.node.Block;
import org.commonmark.node.Node;
import org.commonmark.node.Visitor;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.annotation.Transient;

@Entity
@NameInDb("GptModel")
public class GptModel extends Block implements MultiItemEntity {
    /**
     * Not assignable: a value of 0 marks a new object, and the store writes the assigned id back
     * here on put.
     */
    @Id(assignable = false)
    public long id;
    /**
     * Stored as a plain long and never checked here; it is copied by clone.
     */
    public long parent_id;

    /**
     * 0 for a "user" role and 1 for every other role when either role constructor is used; the
     * no-arg constructor leaves it at 0.
     */
    public int ui_type = 0;

    public String role;
    public String content;
    public String from = "";
    public String org = "";
    public boolean isWriting = false;
    public boolean firstMovieAnim = false;
    public int writeIndex = 0;
    public String movie;
    public String actor;

    /**
     * These four fields are lost on reload and come back at their defaults.
     */
    @Transient
    public int isPlaying = 0;
    @Transient
    public boolean isCopy = false;

    @Transient
    public int nodeIndex = 0;

    @Transient
    public Node node;

    public GptModel() {
    }

    public GptModel(String role, String content) {
        // role must not be null, since equals is called on it; the match is exact and
        // case-sensitive, so "User" gives 1.
        ui_type = role.equals("user") ? 0 : 1;
        this.role = role;
        this.content = content;
    }

    public GptModel(String role, String content, String from) {
        ui_type = role.equals("user") ? 0 : 1;
        this.role = role;
        this.from = from;
        this.content = content;
    }

    @Override
    public int getItemType() {
        // The list adapter picks the row layout from this value, so only 0 and 1 come from the
        // constructors.
        return ui_type;
    }

    @NonNull
    @Override
    protected GptModel clone() throws CloneNotSupportedException {
        // The copy has id 0, so saving it creates a new row instead of overwriting the source.
        // Writing state and all transient fields are not copied and keep their defaults.
        GptModel gptModel = new GptModel();
        gptModel.ui_type = ui_type;
        gptModel.parent_id = parent_id;
        gptModel.role = role;
        gptModel.content = content;
        gptModel.from = from;
        gptModel.org = org;
        gptModel.movie = movie;
        gptModel.actor = actor;
        return gptModel;
    }

    @Override
    public void accept(Visitor visitor) {

    }

    @NonNull
    @Override
    public String toString() {
        // from, movie, actor, firstMovieAnim and the transient fields are left out of this text.
        return "GptModel{" +
                "id=" + id +
                ", parent_id=" + parent_id +
                ", ui_type=" + ui_type +
                ", role='" + role + '\'' +
                ", content='" + content + '\'' +
                ", org='" + org + '\'' +
                ", isWriting=" + isWriting +
                ", writeIndex=" + writeIndex +
                '}';
    }
}
