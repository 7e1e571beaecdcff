@file:JvmName("ResourcePainters")

package utils.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import org.jetbrains.a.a.c_2
import org.jetbrains.a.a.h_2
import org.jetbrains.a.a.i_2
import org.jetbrains.a.a.j_2
import org.jetbrains.a.a.k_2
import org.jetbrains.a.a.l_2
import org.jetbrains.a.a.p

@Composable
fun painterResource(resource: c_2): Painter {
    val environmentProvider = j_2.b().current
    val environment = environmentProvider.a()
    // The path is resolved again only when the resource or the environment changes, and is
    // otherwise remembered across recompositions.
    val resolvedPath = remember(resource, environment) {
        // The cast throws ClassCastException when the resource is not an h_2.
        resolvePath(resource as h_2, environment)
    }
    return painterResource(resolvedPath)
}


private fun resolvePath(
    resource: h_2,
    environment: i_2,
): String {
    // Qualifiers are applied in a fixed order, a() through d(). The first step that leaves exactly
    // one file wins, so earlier qualifiers take precedence.
    val candidates1 = filterByQualifier(resource.b().toList(), environment.a())
    if (candidates1.size == 1) return candidates1.first().b()
    val candidates2 = filterByQualifier(candidates1, environment.b())
    if (candidates2.size == 1) return candidates2.first().b()
    val candidates3 = filterByQualifier(candidates2, environment.c())
    if (candidates3.size == 1) return candidates3.first().b()
    val candidates4 = filterByQualifier(candidates3, environment.d())
    if (candidates4.size == 1) return candidates4.first().b()

    val result = candidates4
    // Reached only with zero or several files left after all four filters, and both cases throw
    // IllegalStateException.
    check(result.isNotEmpty()) {
        "Resource with ID='${resource.a()}' not found"
    }
    check(result.size == 1) {
        "Resource with ID='${resource.a()}' has more than one file: ${result.joinToString { it.b() }}"
    }
    return result.first().b()
}

fun resolveDefaultPath(resource: h_2): String {
    // Uses the k_2.a() environment instead of the one from the current composition.
    val default = k_2.a()
    return resolvePath(resource, default)
}

/**
 * Keeps files that carry the exact qualifier. If none do, it keeps only files with no qualifier of
 * that class, so a file tagged with another value of the same kind is dropped.
 */
private fun filterByQualifier(files: List<l_2>, qualifier: p): List<l_2> {
    val matched = files.filter { file -> file.a().any { it == qualifier } }
    if (matched.isNotEmpty()) return matched
    return files.filter { file -> file.a().none { it::class == qualifier::class } }
}
