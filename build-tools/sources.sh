#!/usr/bin/env bash
# Makes the source tree that the build compiles: $1/main mirrors src/main/java and $1/stubs mirrors
# stubs/ (less stubs/host, the Robolectric host's part, which is a test source), both as symlinks,
# leaving out every file listed in build-tools/excluded-sources.txt (repo-relative paths; a line
# ending in / leaves out a whole folder; # starts a comment).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
list="$root/build-tools/excluded-sources.txt"
rm -rf "$out" && mkdir -p "$out/main" "$out/stubs"
excluded() {
  [ -f "$list" ] || return 1
  local f=$1 line
  while IFS= read -r line; do
    line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
    [ -n "$line" ] || continue
    case "$line" in */) [[ "$f" == "$line"* ]] && return 0 ;; *) [ "$f" = "$line" ] && return 0 ;; esac
  done < "$list"
  return 1
}
mirror() {  # $1 = repo-relative source root, $2 = target dir
  [ -d "$root/$1" ] || return 0
  (cd "$root" && find "$1" -type f \( -name '*.java' -o -name '*.kt' \) -not -path 'stubs/host/*') |
  while IFS= read -r f; do
    excluded "$f" && continue
    rel=${f#"$1"/}
    mkdir -p "$2/$(dirname "$rel")"
    ln -s "$root/$f" "$2/$rel"
  done
}
mirror src/main/java "$out/main"
mirror stubs "$out/stubs"
