// Stand-in for Compose's text input session type under this shrunk name (no served version has it).
package app.mapping

class B_2
