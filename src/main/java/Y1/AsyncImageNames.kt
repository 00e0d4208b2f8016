// Obfuscated names of Coil's Compose painter: r = AsyncImagePainter, h_2 = its Loading state.
package Y1

import coil.compose.AsyncImagePainter

typealias r = AsyncImagePainter
typealias h_2 = AsyncImagePainter.State.Loading
