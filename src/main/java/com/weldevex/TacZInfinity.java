/*
 * Mod entry point: the constructor, run when the mod loads, logs start-up and registers the anvil
 * handler and the gun event handler on the Forge event bus so that their subscribed methods
 * receive events.
 */
package com.weldevex;

import com.weldevex.event.AnvilEnchantHandler;
import com.weldevex.event.GunInfinityEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("weldevex")
public class TacZInfinity {
    public static final String MOD_ID = "weldevex";
    public static final Logger LOGGER = LogManager.getLogger();

    public TacZInfinity() {
        LOGGER.info("Initializing TaCZ Infinity addon mod...");

        // Register all event handlers
        MinecraftForge.EVENT_BUS.register(new AnvilEnchantHandler());
        MinecraftForge.EVENT_BUS.register(new GunInfinityEventHandler());

        LOGGER.info("TaCZ Infinity registered successfully.");
    }
}
