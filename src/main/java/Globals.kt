/**
 * State the listener reads and the three commands replace or toggle.
 */
var allowCommandBlockUsage = true

var operators: List<String> = listOf()
