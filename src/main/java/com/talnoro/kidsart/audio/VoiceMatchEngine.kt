package com.talnoro.kidsart.audio

import com.talnoro.kidsart.model.LearningItem

object VoiceMatchEngine {

    /**
     * isMatched drives the outcome; confidenceMessage is the Hindi feedback line, and matchedWord
     * is always the item's word, even when a symbol, meaning or alias matched.
     */
    data class MatchResult(
        val isMatched: Boolean,
        val confidenceMessage: String,
        val matchedWord: String = ""
    )

    /**
     * Compares spoken input with the target item word, symbol, Hindi meaning, and aliases.
     */
    fun checkMatch(spokenText: String, targetItem: LearningItem): MatchResult {
        if (spokenText.isBlank()) {
            return MatchResult(false, "कुछ नहीं सुना! फिर से बोलो 😊")
        }

        val cleanSpoken = cleanText(spokenText)

        // Targets to match against
        val targets = mutableListOf<String>()
        targets.add(cleanText(targetItem.symbol))
        targets.add(cleanText(targetItem.word))
        if (targetItem.hindiMeaning.isNotBlank()) {
            targets.add(cleanText(targetItem.hindiMeaning))
        }
        targetItem.aliases.forEach { targets.add(cleanText(it)) }

        /**
         * Targets are tried in order (symbol, word, Hindi meaning, aliases), and the first hit
         * returns.
         */
        for (t in targets) {
            if (t.isBlank()) continue
            // 1. Check direct inclusive match; an answer that cleans to nothing contains nothing
            if (cleanSpoken.contains(t) || (cleanSpoken.isNotEmpty() && t.contains(cleanSpoken)) || cleanSpoken == t) {
                return MatchResult(true, "शाबाश! आपने सही कहा! 🎉", targetItem.word)
            }

            // 2. Levenshtein edit distance check (similarity >= 60% for children)
            if (t.length < 2 || cleanSpoken.length < 2) continue
            // Either side under two characters gets only the containment test above.
            val dist = levenshteinDistance(cleanSpoken, t)
            // Example: "aple" against "apple" gives distance 1, so similarity is 1 - 1/5 = 0.8, a
            // match. "cat" against "bat" gives 1 - 1/3 ≈ 0.67, also a match.
            val similarity = 1.0 - (dist.toDouble() / maxOf(cleanSpoken.length, t.length))
            if (similarity >= 0.60) {
                return MatchResult(true, "बहुत अच्छा! आपका जवाब सही है! ⭐", targetItem.word)
            }
        }

        return MatchResult(false, "फिर से बोलो! आप कर सकते हैं! 💪")
    }

    private fun cleanText(text: String): String {
        // Lowercasing comes first so the filter only needs lowercase letters. It keeps ASCII
        // letters, digits, Devanagari, Arabic/Urdu, hiragana and katakana and the CJK ideographs
        // and drops spaces, punctuation and emoji, so "Ice Cream!" becomes "icecream".
        return text.lowercase().replace(Regex("[^a-zA-Z0-9\\u0900-\\u097F\\u0600-\\u06FF\\u3040-\\u30FF\\u4E00-\\u9FFF]"), "").trim()
    }

    private fun levenshteinDistance(lhs: CharSequence, rhs: CharSequence): Int {
        val lhsLength = lhs.length
        val rhsLength = rhs.length

        // Two rolling rows keep memory at lhsLength + 1. After the final swap, cost holds the last
        // row; if rhs is empty the loop never runs and the result is lhsLength.
        var cost = Array(lhsLength + 1) { it }
        var newCost = Array(lhsLength + 1) { 0 }

        for (i in 1..rhsLength) {
            newCost[0] = i

            for (j in 1..lhsLength) {
                val matchCost = if (lhs[j - 1] == rhs[i - 1]) 0 else 1

                val insertCost = cost[j] + 1
                val deleteCost = newCost[j - 1] + 1
                val substitutionCost = cost[j - 1] + matchCost

                newCost[j] = minOf(insertCost, deleteCost, substitutionCost)
            }

            val swap = cost
            cost = newCost
            newCost = swap
        }

        return cost[lhsLength]
    }
}
