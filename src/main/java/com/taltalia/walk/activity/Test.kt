package com.taltalia.walk.activity

/**
 * Declares no members or behaviour.
 */
class Test {

}
