package com.dorvidor.ai;

import io.noties.prism4j.annotations.PrismBundle;

/**
 * The languages the answers' code blocks are highlighted in; prism4j's bundler generates
 * GrammarLocatorDef from this annotation.
 */
@PrismBundle(include = {"c", "clike", "cpp", "csharp", "css", "dart", "go", "groovy", "java", "javascript",
        "json", "kotlin", "latex", "makefile", "markdown", "markup", "python", "scala", "sql", "swift", "yaml"},
        grammarLocatorClassName = ".GrammarLocatorDef")
public class GrammarLocatorConfig {
}
