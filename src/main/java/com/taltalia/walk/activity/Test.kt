/*
 * Standalone console demo of MutableMap insertion and overwriting.
 */
package com.taltalia.walk.activity

class Test {

}

fun main(args: Array<String>){
    println("Hello World")
    val map: MutableMap<String, String> = mutableMapOf()
    map.put("2ad","a")
    map.put("4ad","c")
    map.put("3ad","d")
    println("map初始化值。。。$map")
    // Overwriting an existing key keeps its insertion position.
    map.put("2ad","d")
    println("map变化值。。。$map")

    val toList = map.values.toList()
    println("maptoList。。。$toList")
}
