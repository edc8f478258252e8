package com.dorvitia.legendaryreb.render;

import yesman.epicfight.client.renderer.patched.item.RenderItemBase;

/**
 * Drawn as the base renderer draws any held item.
 */
public class RenderTestSword extends RenderItemBase {
}
