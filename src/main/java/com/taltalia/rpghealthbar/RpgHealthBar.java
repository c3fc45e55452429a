/*
 * Mod entry point: the constructor runs client setup only on the physical client, so a dedicated
 * server never calls into the client-only registrations.
 */
package com.taltalia.rpghealthbar;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(RpgHealthBar.MODID)
public class RpgHealthBar {

    public static final String MODID = "rpghealthbar";

    public static final Logger LOGGER = LogUtils.getLogger();

    public RpgHealthBar() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.init();
        }
    }
}
