/*
 * Renders a fixed markdown sample as a vertically scrolling list, next to an app bar and a planet
 * view in the same layout. onCreateView inflates a data-bound layout and builds a Markwon instance
 * with image, table, HTML, strike-through and task-list plugins. It then builds a MarkwonAdapter
 * that gives fenced code blocks and tables their own item layouts. The adapter parses the string
 * in md, splits it into top-level blocks and binds each block to one RecyclerView row. App bar
 * listeners and the planet adapter are attached to the same binding before its root view is
 * returned.
 */
package com.dorvidor.ai;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvidor.ai.databinding.GptTestFragmentBinding;
import com.dorvidor.ai.planet.adapter.MyPlanetAdapter;
import com.dorvidor.utils.DensityUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.weikaiyun.fragmentation.SupportFragment;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tasklist.TaskListPlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.ImagesPlugin;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.SimpleEntry;
import io.noties.markwon.recycler.table.TableEntry;
import io.noties.markwon.recycler.table.TableEntryPlugin;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.node.FencedCodeBlock;

/**
 * All work happens in onCreateView, and no view or adapter is kept in a field, so each view
 * creation rebuilds the Markwon instance, the adapter and the list contents from scratch.
 */
public class GptTestFragment extends SupportFragment {
    /**
     * Markdown source for the list, written to reach each plugin registered below: "~~" runs for
     * strike-through, "- [ ]" and "- [x]" items for task lists, <u>, <sup> and <sub> for HTML,
     * colon-aligned pipe tables for the table entry, and fenced blocks with and without a language
     * tag for the code block entry. Reference links such as [1] and [cheatsheet] resolve through
     * the definitions at the end, because CommonMark gathers definitions from the whole document;
     * deleting those lines leaves the brackets as literal text.
     */
    String md = "![logo](./art/markwon_logo.png)\n" +
            "\n" +
            "# Markwon\n" +
            "\n" +
            "[![Build](https://github.com/noties/Markwon/workflows/Build/badge.svg)](https://github.com/noties/Markwon/actions)\n" +
            "\n" +
            "**Markwon** is a markdown library for Android. It parses markdown\n" +
            "following [commonmark-spec] with the help of amazing [commonmark-java]\n" +
            "library and renders result as _Android-native_ Spannables. **No HTML**\n" +
            "is involved as an intermediate step. <u>**No WebView** is required</u>.\n" +
            "It's extremely fast, feature-rich and extensible.\n" +
            "\n" +
            "It gives ability to display markdown in all TextView widgets\n" +
            "(**TextView**, **Button**, **Switch**, **CheckBox**, etc), **Toasts**\n" +
            "and all other places that accept **Spanned content**. Library provides\n" +
            "reasonable defaults to display style of a markdown content but also\n" +
            "gives all the means to tweak the appearance if desired. All markdown\n" +
            "features listed in [commonmark-spec] are supported\n" +
            "(including support for **inlined/block HTML code**, **markdown tables**,\n" +
            "**images** and **syntax highlight**).\n" +
            "\n" +
            "`Markwon` comes with a [sample application](./app-sample/). It is a\n" +
            "collection of library usages that comes with search and source code for\n" +
            "each code sample.\n" +
            "\n" +
            "Since version **4.2.0** **Markwon** comes with an [editor](./markwon-editor/) to _highlight_ markdown input\n" +
            "as user types (for example in **EditText**).\n" +
            "\n" +
            "[commonmark-spec]: https://spec.commonmark.org/0.28/\n" +
            "[commonmark-java]: https://github.com/atlassian/commonmark-java/blob/master/README.md\n" +
            "\n" +
            "## Installation\n" +
            "\n" +
            "![stable](https://img.shields.io/maven-central/v/io.noties.markwon/core.svg?label=stable)\n" +
            "![snapshot](https://img.shields.io/nexus/s/https/oss.sonatype.org/io.noties.markwon/core.svg?label=snapshot)\n" +
            "\n" +
            "```kotlin\n" +
            "implementation \"io.noties.markwon:core:${markwonVersion}\"\n" +
            "```\n" +
            "\n" +
            "Full list of available artifacts is present in the [install section](https://noties.github.io/Markwon/docs/v4/install.html)\n" +
            "of the [documentation] web-site.\n" +
            "\n" +
            "Please visit [documentation] web-site for further reference.\n" +
            "\n" +
            "\n" +
            "> You can find previous version of Markwon in [2.x.x](https://github.com/noties/Markwon/tree/2.x.x)\n" +
            "and [3.x.x](https://github.com/noties/Markwon/tree/3.x.x) branches\n" +
            "\n" +
            "\n" +
            "## Supported markdown features:\n" +
            "* Emphasis (`*`, `_`)\n" +
            "* Strong emphasis (`**`, `__`)\n" +
            "* Strike-through (`~~`)\n" +
            "* Headers (`#{1,6}`)\n" +
            "* Links (`[]()` && `[][]`)\n" +
            "* Images\n" +
            "* Thematic break (`---`, `***`, `___`)\n" +
            "* Quotes & nested quotes (`>{1,}`)\n" +
            "* Ordered & non-ordered lists & nested ones\n" +
            "* Inline code\n" +
            "* Code blocks\n" +
            "* Tables (*with limitations*)\n" +
            "* Syntax highlight\n" +
            "* LaTeX formulas\n" +
            "* HTML\n" +
            "    * Emphasis (`<i>`, `<em>`, `<cite>`, `<dfn>`)\n" +
            "    * Strong emphasis (`<b>`, `<strong>`)\n" +
            "    * SuperScript (`<sup>`)\n" +
            "    * SubScript (`<sub>`)\n" +
            "    * Underline (`<u>`, `ins`)\n" +
            "    * Strike-through (`<s>`, `<strike>`, `<del>`)\n" +
            "    * Link (`a`)\n" +
            "    * Lists (`ul`, `ol`)\n" +
            "    * Images (`img` will require configured image loader)\n" +
            "    * Blockquote (`blockquote`)\n" +
            "    * Heading (`h1`, `h2`, `h3`, `h4`, `h5`, `h6`)\n" +
            "    * there is support to render any HTML tag\n" +
            "* Task lists:\n" +
            "- [ ] Not _done_\n" +
            "    - [X] **Done** with `X`\n" +
            "    - [x] ~~and~~ **or** small `x`\n" +
            "---\n" +
            "\n" +
            "## Screenshots\n" +
            "\n" +
            "Taken with default configuration (except for image loading) in [sample app](./app-sample/):\n" +
            "\n" +
            "<a href=\"./art/mw_light_01.png\"><img src=\"./art/mw_light_01.png\" width=\"30%\" /></a>\n" +
            "<a href=\"./art/mw_light_02.png\"><img src=\"./art/mw_light_02.png\" width=\"30%\" /></a>\n" +
            "<a href=\"./art/mw_light_03.png\"><img src=\"./art/mw_light_03.png\" width=\"30%\" /></a>\n" +
            "<a href=\"./art/mw_dark_01.png\"><img src=\"./art/mw_dark_01.png\" width=\"30%\" /></a>\n" +
            "\n" +
            "By default configuration uses TextView textColor for styling, so changing textColor changes style\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Documentation\n" +
            "\n" +
            "Please visit [documentation] web-site for reference\n" +
            "\n" +
            "[documentation]: https://noties.github.io/Markwon\n" +
            "\n" +
            "\n" +
            "## Consulting\n" +
            "Paid consulting is available. Please reach me out at [markwon+consulting[at]mail.example](mailto:markwon+consulting@mail.example)\n" +
            "to discuss your idea or a project\n" +
            "\n" +
            "---\n" +
            "\n" +
            "# Demo\n" +
            "Based on [this cheatsheet][cheatsheet]\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Headers\n" +
            "---\n" +
            "# Header 1\n" +
            "## Header 2\n" +
            "### Header 3\n" +
            "#### Header 4\n" +
            "##### Header 5\n" +
            "###### Header 6\n" +
            "---\n" +
            "\n" +
            "## Emphasis\n" +
            "\n" +
            "Emphasis, aka italics, with *asterisks* or _underscores_.\n" +
            "\n" +
            "Strong emphasis, aka bold, with **asterisks** or __underscores__.\n" +
            "\n" +
            "Combined emphasis with **asterisks and _underscores_**.\n" +
            "\n" +
            "Strikethrough uses two tildes. ~~Scratch this.~~\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Lists\n" +
            "1. First ordered list item\n" +
            "2. Another item\n" +
            "* Unordered sub-list.\n" +
            "1. Actual numbers don't matter, just that it's a number\n" +
            "1. Ordered sub-list\n" +
            "4. And another item.\n" +
            "\n" +
            "   You can have properly indented paragraphs within list items. Notice the blank line above, and the leading spaces (at least one, but we'll use three here to also align the raw Markdown).\n" +
            "\n" +
            "   To have a line break without a paragraph, you will need to use two trailing spaces.\n" +
            "   Note that this line is separate, but within the same paragraph.\n" +
            "   (This is contrary to the typical GFM line break behaviour, where trailing spaces are not required.)\n" +
            "\n" +
            "* Unordered list can use asterisks\n" +
            "- Or minuses\n" +
            "+ Or pluses\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Links\n" +
            "\n" +
            "[I'm an inline-style link](https://www.google.com)\n" +
            "\n" +
            "[I'm a reference-style link][Arbitrary case-insensitive reference text]\n" +
            "\n" +
            "[I'm a relative reference to a repository file](../blob/master/LICENSE)\n" +
            "\n" +
            "[You can use numbers for reference-style link definitions][1]\n" +
            "\n" +
            "Or leave it empty and use the [link text itself].\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Code\n" +
            "\n" +
            "Inline `code` has `back-ticks around` it.\n" +
            "\n" +
            "```javascript\n" +
            "var s = \"JavaScript syntax highlighting\";\n" +
            "alert(s);\n" +
            "```\n" +
            "\n" +
            "```python\n" +
            "s = \"Python syntax highlighting\"\n" +
            "print s\n" +
            "```\n" +
            "\n" +
            "```java\n" +
            "/**\n" +
            " * Helper method to obtain a Parser with registered strike-through &amp; table extensions\n" +
            " * &amp; task lists (added in 1.0.1)\n" +
            " *\n" +
            " * @return a Parser instance that is supported by this library\n" +
            " * @since 1.0.0\n" +
            " */\n" +
            "@NonNull\n" +
            "public static Parser createParser() {\n" +
            "  return new Parser.Builder()\n" +
            "      .extensions(Arrays.asList(\n" +
            "          StrikethroughExtension.create(),\n" +
            "          TablesExtension.create(),\n" +
            "          TaskListExtension.create()\n" +
            "      ))\n" +
            "      .build();\n" +
            "}\n" +
            "```\n" +
            "\n" +
            "```xml\n" +
            "<ScrollView\n" +
            "  android:id=\"@+id/scroll_view\"\n" +
            "  android:layout_width=\"match_parent\"\n" +
            "  android:layout_height=\"match_parent\"\n" +
            "  android:layout_marginTop=\"?android:attr/actionBarSize\">\n" +
            "\n" +
            "  <TextView\n" +
            "    android:id=\"@+id/text\"\n" +
            "    android:layout_width=\"match_parent\"\n" +
            "    android:layout_height=\"wrap_content\"\n" +
            "    android:layout_margin=\"16dip\"\n" +
            "    android:lineSpacingExtra=\"2dip\"\n" +
            "    android:textSize=\"16sp\"\n" +
            "    tools:text=\"yo\\nman\" />\n" +
            "\n" +
            "</ScrollView>\n" +
            "```\n" +
            "\n" +
            "```\n" +
            "No language indicated, so no syntax highlighting.\n" +
            "But let's throw in a <b>tag</b>.\n" +
            "```\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Tables\n" +
            "\n" +
            "Colons can be used to align columns.\n" +
            "\n" +
            "| Tables        | Are           | Cool  |\n" +
            "| ------------- |:-------------:| -----:|\n" +
            "| col 3 is      | right-aligned | $1600 |\n" +
            "| col 2 is      | centered      |   $12 |\n" +
            "| zebra stripes | are neat      |    $1 |\n" +
            "\n" +
            "There must be at least 3 dashes separating each header cell.\n" +
            "The outer pipes (|) are optional, and you don't need to make the\n" +
            "raw Markdown line up prettily. You can also use inline Markdown.\n" +
            "\n" +
            "Markdown | Less | Pretty\n" +
            "--- | --- | ---\n" +
            "*Still* | `renders` | **nicely**\n" +
            "1 | 2 | 3\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Blockquotes\n" +
            "\n" +
            "> Blockquotes are very handy in email to emulate reply text.\n" +
            "> This line is part of the same quote.\n" +
            "\n" +
            "Quote break.\n" +
            "\n" +
            "> This is a very long line that will still be quoted properly when it wraps. Oh boy let's keep writing to make sure this is long enough to actually wrap for everyone. Oh, you can *put* **Markdown** into a blockquote.\n" +
            "\n" +
            "Nested quotes\n" +
            "> Hello!\n" +
            ">> And to you!\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Inline HTML\n" +
            "\n" +
            "```html\n" +
            "<u><i>H<sup>T<sub>M</sub></sup><b><s>L</s></b></i></u>\n" +
            "```\n" +
            "\n" +
            "<u><i>H<sup>T<sub>M</sub></sup><b><s>L</s></b></i></u>\n" +
            "\n" +
            "---\n" +
            "\n" +
            "## Horizontal Rule\n" +
            "\n" +
            "Three or more...\n" +
            "\n" +
            "---\n" +
            "\n" +
            "Hyphens (`-`)\n" +
            "\n" +
            "***\n" +
            "\n" +
            "Asterisks (`*`)\n" +
            "\n" +
            "___\n" +
            "\n" +
            "Underscores (`_`)\n" +
            "\n" +
            "\n" +
            "## License\n" +
            "\n" +
            "```\n" +
            "  Copyright 2019 Jane Roe (legal@mail.example)\n" +
            "\n" +
            "  Licensed under the Apache License, Version 2.0 (the \"License\");\n" +
            "  you may not use this file except in compliance with the License.\n" +
            "  You may obtain a copy of the License at\n" +
            "\n" +
            "      http://www.apache.org/licenses/LICENSE-2.0\n" +
            "\n" +
            "  Unless required by applicable law or agreed to in writing, software\n" +
            "  distributed under the License is distributed on an \"AS IS\" BASIS,\n" +
            "  WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" +
            "  See the License for the specific language governing permissions and\n" +
            "  limitations under the License.\n" +
            "```\n" +
            "\n" +
            "[cheatsheet]: https://github.com/adam-p/markdown-here/wiki/Markdown-Cheatsheet\n" +
            "\n" +
            "[arbitrary case-insensitive reference text]: https://www.mozilla.org\n" +
            "[1]: http://slashdot.org\n" +
            "[link text itself]: http://www.reddit.com\n";

    /**
     * Nothing here reads savedInstanceState, so a restored fragment and a fresh one build exactly
     * the same content from md.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself; attaching it here as well would make that later add fail on a view
        // that already has a parent.
        GptTestFragmentBinding binding = DataBindingUtil.inflate(inflater,R.layout.gpt_test_fragment,container,false);
        // Tying the binding to this fragment's lifecycle lets LiveData used in the layout's
        // binding expressions, if any, update only while the fragment is active.
        binding.setLifecycleOwner(this);

        // getContext() returns the host here because the fragment is attached before onCreateView
        // runs; the same context feeds the Markwon builder, the table and task-list plugins and
        // the layout manager.
        Context context = getContext();
        // This instance is passed to setMarkdown below, so these plugins decide what the adapter's
        // parse recognizes. Without StrikethroughPlugin the "~~" runs in md stay plain text, and
        // without TaskListPlugin the "- [ ]" lines show as ordinary list items with the brackets
        // visible. TableEntryPlugin enables table parsing, so TableBlock nodes exist for the
        // adapter's table entry to receive.
        Markwon markwon = Markwon.builder(context)
                .usePlugin(ImagesPlugin.create())
                .usePlugin(TableEntryPlugin.create(context))
                .usePlugin(HtmlPlugin.create())
                .usePlugin(StrikethroughPlugin.create())
                .usePlugin(TaskListPlugin.create(context))
                .build();

        // builderTextViewIsRoot sends every block not matched by an include into adapter_node,
        // whose root view is the TextView itself. FencedCodeBlock nodes go instead to
        // adapter_node_code_block and are rendered into its text_view. TableBlock nodes go through
        // TableEntry, which fills table_layout in adapter_node_table_block with cells inflated
        // from view_table_entry_cell, whose root is the text view. For md this means the eight
        // fenced blocks use the code layout, the two tables use the table layout, and headings,
        // paragraphs, lists, quotes and rules use adapter_node.
        final MarkwonAdapter adapter = MarkwonAdapter.builderTextViewIsRoot(R.layout.adapter_node)
                .include(FencedCodeBlock.class, SimpleEntry.create(R.layout.adapter_node_code_block, R.id.text_view))
                .include(TableBlock.class, TableEntry.create(builder -> builder
                                .tableLayout(R.layout.adapter_node_table_block, R.id.table_layout)
                                .textLayoutIsRoot(R.layout.view_table_entry_cell))
                        )
                .build();

        // A vertical linear layout stacks rows in md order, one row per top-level block, so a long
        // block such as the license code block becomes a single tall row.
        binding.mRec.setLayoutManager(new LinearLayoutManager(context));
        binding.mRec.setAdapter(adapter);
        // The adapter parses and renders with the Markwon passed here, so it must be the instance
        // carrying the plugins above; md is split into its top-level nodes, one per row.
        adapter.setMarkdown(markwon,md);
        // setMarkdown only replaces the adapter's node list, so this call is what makes the
        // RecyclerView bind the new rows.
        adapter.notifyDataSetChanged();
        // Called with the bar's total elevation and the scroll offset of its lift-on-scroll target
        // whenever that lift state is updated.
        binding.appBar.addLiftOnScrollListener(new AppBarLayout.LiftOnScrollListener() {
            @Override
            public void onUpdate(float totalElevation, int scrollOffsetY) {

            }
        });
        // 200 dp is passed through DensityUtil.dip2px, so the value follows screen density instead
        // of being a fixed pixel count.
        float a = DensityUtil.dip2px(getContext(),200);
        // verticalOffset is 0 while the app bar is fully expanded and becomes more negative as it
        // collapses, down to minus its total scroll range.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Math.abs turns the offset into the collapsed distance in pixels; with a
                // 600-pixel scroll range, a half-collapsed bar reports -300 and offset becomes
                // 300.
                int offset = Math.abs(verticalOffset);
            }
        });
        // The planet view gets a new MyPlanetAdapter each time the view is created, like the
        // markdown list.
        binding.planetView.setAdapter(new MyPlanetAdapter());
        // The root of the inflated binding is the view the fragment framework attaches to
        // container and owns from here on.
        return binding.getRoot();
    }
}
