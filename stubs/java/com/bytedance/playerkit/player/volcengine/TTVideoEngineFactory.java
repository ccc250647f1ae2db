// Stand-in for the player kit core (not in this tree): the engine-factory type that TTVideoEngineFactoryDefault implements.
package com.bytedance.playerkit.player.volcengine;

/**
 * Only the name remains in this app (its engine is media3, see VolcPlayer): nothing here creates
 * TTVideoEngine instances, so the type declares no methods.
 */
public interface TTVideoEngineFactory {
}
