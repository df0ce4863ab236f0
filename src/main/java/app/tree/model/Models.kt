/*
 * Declares four empty classes with no fields or behavior.
 */
package app.tree.model

class Shape

class Pattern

class Cell

class Replacement
