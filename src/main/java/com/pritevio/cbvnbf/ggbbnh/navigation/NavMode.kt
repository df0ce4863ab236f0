/*
 * Three navigation modes: NONE, WALKNAVI and BIKENAVI.
 */
package com.pritevio.cbvnbf.ggbbnh.navigation

enum class NavMode {
    NONE, WALKNAVI,BIKENAVI;
}
