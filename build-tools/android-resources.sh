#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources.
#  1. unpacks every AAR that maven-dependency-plugin copied to $AARS_DIR / $TEST_AARS_DIR
#  2. explodes their classes.jar (and libs/*.jar) into $CLASSES_DIR / $TEST_CLASSES_DIR, the
#     output directories that javac, kotlinc, kapt and surefire always have on the class path
#  3. runs aapt (v1) once over the app's res and every AAR's res, producing
#     - R.java for the manifest package, for $EXTRA_PACKAGES and for every AAR package that has
#       resource symbols (library classes read <their package>.R at run time)
#     - the resources apk (binary manifest + resources.arsc + res/ + assets/) Robolectric loads.
# Inputs are environment variables (see the exec-maven-plugin execution in pom.xml).
set -euo pipefail

: "${MANIFEST:?}" "${RES_DIR:?}" "${AARS_DIR:?}" "${CLASSES_DIR:?}" "${R_OUT:?}" "${APK_OUT:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 0: Jetifier for the AARs named in $JETIFY (still built against android.support.*) -------
for name in ${JETIFY:-}; do
  for aar in "$AARS_DIR"/*."$name"-*.aar; do
    [ -e "$aar" ] || continue
    [ -e "$aar.jetified" ] && [ "$aar.jetified" -nt "$aar" ] && continue
    java -cp "$JETIFIER_DIR/*" "$(dirname "$0")/Jetify.java" "$aar" "$aar.tmp"
    mv "$aar.tmp" "$aar" && touch "$aar.jetified"
  done
done

# --- 1 + 2: unpack AARs, explode classes -------------------------------------------------
explode() {  # $1 = dir holding *.aar, $2 = class output dir
  local dir=$1 out=$2 aar x
  mkdir -p "$out"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    x=${aar%.aar}
    rm -rf "$x" && mkdir -p "$x"
    rc=0; unzip -q -o "$aar" -d "$x" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || rc=$?
    [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || { echo "unzip $aar failed ($rc)" >&2; exit 1; }  # 11: a pattern matched nothing
    # AARs are built with aapt2's resource merger; two of its habits aapt v1 rejects:
    #   <id name="x"/>                       -> <item type="id" name="x"/>
    #   <attr format="float" name="android:alpha"/> inside declare-styleable (a format on a
    #   framework attr: "has already been defined")  -> drop the format
    if [ -d "$x/res" ]; then
      find "$x/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      # aapt2 accepts a reference to an id declared further down a layout; aapt v1 wants "@+id/"
      find "$x/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
  done
}
explode "$AARS_DIR" "$CLASSES_DIR"
[ -n "${TEST_AARS_DIR:-}" ] && [ -n "${TEST_CLASSES_DIR:-}" ] && explode "$TEST_AARS_DIR" "$TEST_CLASSES_DIR"

# --- 3: aapt ---------------------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$MANIFEST")
R_TXT_DIR=$(dirname "$APK_OUT")/r-txt

# The app's res first: with aapt v1 the first -S wins, later ones are overlays
# (--auto-add-overlay lets them add resources the app doesn't have).
res_args=()
[ -d "$RES_DIR" ] && res_args+=(-S "$RES_DIR")
asset_args=()
[ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")
declare -A lib_r=()   # package -> R.txt files of the AARs with that package
for aar in "$AARS_DIR"/*.aar; do
  [ -e "$aar" ] || continue
  d=${aar%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml")
    # some old AARs (arouter-api) ship their R classes inside classes.jar: keep those
    if [ -n "$p" ] && ! unzip -l "$d/classes.jar" "${p//.//}/R.class" >/dev/null 2>&1; then
      lib_r[$p]="${lib_r[$p]:-} $d/R.txt"
    fi
  fi
done

# EXTRA_PACKAGES (the app's own former modules) get the full R, like the app package.
extra_pkgs=$(printf '%s\n' ${EXTRA_PACKAGES//:/ } | grep -v -x -F "$app_pkg" | grep -v '^$' | sort -u | paste -sd: - || true)

rm -rf "$R_OUT" "$R_TXT_DIR" && mkdir -p "$R_OUT" "$R_TXT_DIR"
rm -f "$APK_OUT"
set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  ${NON_CONSTANT_ID:+--non-constant-id} \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  ${extra_pkgs:+--extra-packages "$extra_pkgs"} \
  -J "$R_OUT" \
  --output-text-symbols "$R_TXT_DIR" \
  -F "$APK_OUT"
{ set +x; } 2>/dev/null

# Library R classes: only the symbols listed in the library's own R.txt, with the app's ids
# (what the Android Gradle plugin does). Full copies of the app R for ~25 library packages
# would cost javac several seconds per build.
fin=final; [ -n "${NON_CONSTANT_ID:-}" ] && fin=
done_pkgs=" $app_pkg ${extra_pkgs//:/ } "
for p in "${!lib_r[@]}"; do
  case "$done_pkgs" in *" $p "*) continue ;; esac
  out="$R_OUT/${p//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" -v fin="$fin" '
    FILENAME == ARGV[1] { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[$2 " " $3] = v; next }
    { k = $2 " " $3
      if (!(k in app)) { missing++; next }
      if (k in seen) next
      seen[k] = 1
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "        public static " (fin == "" ? "" : fin " ") $1 " " $3 " = " app[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
          print "}"
          if (missing) printf "warning: %s: %d symbols of its R.txt are not in the app R.txt\n", pkg, missing > "/dev/stderr" }
    ' "$R_TXT_DIR/R.txt" ${lib_r[$p]} > "$out"
done
