package com.dorteno.app.ui.home.model_helpers
