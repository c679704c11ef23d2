package org.bukkit;

/** Stand-in for the Bukkit API (not the real one), built with the project only: a place in a world; sounds and particles ignore it. */
public class Location {
}
