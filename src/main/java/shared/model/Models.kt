/*
 * Declares two empty classes, Kind and LiteralKind, with no members.
 */
package shared.model

class Kind

class LiteralKind
