package app.realname.dialog

/** Posted by the real-name dialog when the user asks to scan the ID card instead of typing it. */
class OpenIntelligentCertificationEvent

/** Posted by the real-name dialog when the user asks for the parents' help with the check. */
class ParentalGuardClickEvent
