package com.dorteno.app

/**
 * The push topic of each language the app offers, keyed by language code; a user is subscribed
 * only to the topic of the app's current language.
 */
val languageTopics: Map<String, String> = mapOf(
    "en" to "lang_en",
    "es" to "lang_es",
    "fr" to "lang_fr",
    "id" to "lang_id",
    "pt" to "lang_pt"
)
