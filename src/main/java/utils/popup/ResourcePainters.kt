// The path lookup below reads members that components-resources 1.6.2 keeps internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ResourcePainters")

package utils.popup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.LocalComposeEnvironment
import org.jetbrains.compose.resources.Qualifier
import org.jetbrains.compose.resources.Resource
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.getSystemEnvironment

@Composable
fun painterResource(resource: DrawableResource): Painter {
    val environmentProvider = LocalComposeEnvironment.current
    val environment = environmentProvider.rememberEnvironment()
    // The path is resolved again only when the resource or the environment changes, and is
    // otherwise remembered across recompositions.
    val resolvedPath = remember(resource, environment) {
        // The cast throws ClassCastException when the resource is not a Resource.
        resolvePath(resource as Resource, environment)
    }
    return painterResource(resolvedPath)
}


private fun resolvePath(
    resource: Resource,
    environment: ResourceEnvironment,
): String {
    // Qualifiers are applied in a fixed order: language, region, theme, density. The first step
    // that leaves exactly one file wins, so earlier qualifiers take precedence.
    val candidates1 = filterByQualifier(resource.items.toList(), environment.language)
    if (candidates1.size == 1) return candidates1.first().path
    val candidates2 = filterByQualifier(candidates1, environment.region)
    if (candidates2.size == 1) return candidates2.first().path
    val candidates3 = filterByQualifier(candidates2, environment.theme)
    if (candidates3.size == 1) return candidates3.first().path
    val candidates4 = filterByQualifier(candidates3, environment.density)
    if (candidates4.size == 1) return candidates4.first().path

    val result = candidates4
    // Reached only with zero or several files left after all four filters, and both cases throw
    // IllegalStateException.
    check(result.isNotEmpty()) {
        "Resource with ID='${resource.id}' not found"
    }
    check(result.size == 1) {
        "Resource with ID='${resource.id}' has more than one file: ${result.joinToString { it.path }}"
    }
    return result.first().path
}

fun resolveDefaultPath(resource: Resource): String {
    // Uses the system environment instead of the one from the current composition.
    val default = getSystemEnvironment()
    return resolvePath(resource, default)
}

/**
 * Keeps files that carry the exact qualifier. If none do, it keeps only files with no qualifier of
 * that class, so a file tagged with another value of the same kind is dropped.
 */
private fun filterByQualifier(files: List<ResourceItem>, qualifier: Qualifier): List<ResourceItem> {
    val matched = files.filter { file -> file.qualifiers.any { it == qualifier } }
    if (matched.isNotEmpty()) return matched
    return files.filter { file -> file.qualifiers.none { it::class == qualifier::class } }
}
