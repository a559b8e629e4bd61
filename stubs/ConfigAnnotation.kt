// Stand-in for Cloth Config's @Config: its name is the config file's name.
package me.shedaniel.autoconfig.annotation

annotation class Config(val name: String)
